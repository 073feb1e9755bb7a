package LorlaTro.menus;

/**
 * Used by menu items to allow parents to get
 * informed when a menu item has been triggered
 * 
 * @see MenuItem
 */
public interface IMenuItemListener 
{
	/**
	 * Gets triggered when a menu item has been triggered 
	 * 
	 * @param item			- The menu item which has been triggered
	 * @param keyState		- The action on the items which has triggered this answer
	 */
    public void handleStateChange(MenuItem item,int keyState);
}
