package norrolio.common.services.promotions;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion: its name, the page it leads to, its relative weight and its banners.
 */
public class Campaign {
	public String name;
	public String url;
	public int weight;
	/**
	 * The list starts empty, and parse adds the banners in the JSON's order.
	 */
	public List<Banner> banners = new ArrayList<Banner>();
}
