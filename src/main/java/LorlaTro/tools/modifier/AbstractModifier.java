package LorlaTro.tools.modifier;

import LorlaTro.tools.IUpdatable;

public abstract class AbstractModifier implements IUpdatable {
  private boolean myIsActive;
  private boolean myIsFrozen;

  public AbstractModifier(boolean isActive) {
    myIsActive = isActive;
    // Every modifier starts unfrozen whatever its active state; frozen and active are kept apart
    // and neither changes the other here.
    myIsFrozen = false;
  }

  /**
   * @return : true if modifier is still active, false otherwise
   */
  public boolean isActive() {
    return myIsActive;
  }

  /**
   * @param isActive
   *          : set the active/inactive state of this modifier
   */
  protected void setActive(boolean isActive) {
    myIsActive = isActive;
  }

  @Override
  public boolean isFrozen() {
    return myIsFrozen;
  }

  @Override
  public void setFrozen(boolean isFrozen) {
    myIsFrozen = isFrozen;
  }
}
