package platforms.base;

import LorlaTro.tools.Configuration;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.Variables;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import norrolio.common.services.promotions.Banner;
import norrolio.common.services.promotions.Campaign;
import norrolio.common.services.promotions.PromotionsService;
import norrolio.common.utils.FileUtils;

/**
 * Promotional banners manager
 */
public class PromotionsManager
{
	private static int myLastServedCampaign = -1;
	
	/** Resets the 'last served campaign', so the next selection is not restricted by it. */
	public static final void resetLastCampaign()
	{
		myLastServedCampaign = -1;
	}
		
	/**
	 * Selects a random campaign from all available campaigns.
	 * The method takes into account campaigns' weights. 
	 * To receive the list of supported banners for each campaign, refer to phantomGetAllCampaignBanners.
	 * @return Campaign index in the campaigns list, or -1 if none was selected.
	 */
	public static final int getNextCampaignId()
	{
		int[][] all = phantomGetAllAvailableCampaigns();
		int selectedCampaign;
		if (all == null || all.length == 0)
		{
			selectedCampaign = -1;
		}
		else
		{
			// taking into account the weights of the campaigns
			Vector options = new Vector();
			// Each campaign is added once per unit of weight, so a uniform pick is weighted; with
			// weights 1 and 3, the second is picked 75% of the time.
			for(int i=0; i<all.length; ++i)
			{
				for(int j=0; j<all[i][1]; ++j)
					options.add(Integer.valueOf(all[i][0]));
			}
			
			// in order to prevent repeated banners,
			// the algorithm tries up to 10 times to get a campaign other than the last one,
			// and gives up with -1 after that
			int count = 0;
			
			// A campaign with zero weight adds no options. If all weights are zero, -1 is
			// returned.
			Random rand = new Random(System.currentTimeMillis());
			
			do
			{
				selectedCampaign = options.isEmpty() ? -1 : ((Integer)options.elementAt(rand.nextInt(options.size()))).intValue();
				++count;
			}
			while (selectedCampaign == myLastServedCampaign && count < 10);
			// After 10 draws that all repeat the last campaign, -1 is returned; a single campaign
			// always leads to -1 on the second call.
			if (count >= 10)
				selectedCampaign = -1;
		}
		
		// -1 is stored as well, so the call after a failed one is not restricted.
		myLastServedCampaign = selectedCampaign;
		return selectedCampaign;
	}

	/**
	 * Searches the campaign's banners for the one best fitting the target sprite size and loads it.
	 * @param campaignId
	 * @param availableWidth in pixels
	 * @param availableHeight in pixels
	 * @return Opaque object referencing the decoded graphics, or null if no banner is available.
	 */
	
	public static Object getBannerForCampaign(int campaignId, int availableWidth, int availableHeight)
	{
		int banners[][] = phantomGetAllCampaignBanners(campaignId);
		int banner[] = selectBannerForSprite(availableWidth, availableHeight, banners);
		if (banner == null)
			return null;
		else
			return phantomGetBanner(campaignId, banner[0]);
	}
	
	/**
	 * Selects the banner whose size causes the least stretch distortion for the given area.
	 * @param availableWidth
	 * @param availableHeight
	 * @param spriteSizes
	 * @return the selected banner entry, or null if none fits
	 */
	private static final int[] selectBannerForSprite(int availableWidth, int availableHeight, int spriteSizes[][]) {
		int x;
		int stretchValue = Integer.MAX_VALUE;
		int bestStretchValue = Integer.MAX_VALUE;
		int bestStretchIndex = -1;
		// Ties keep the first entry found. A distortion of Integer.MAX_VALUE never wins, so null
		// can come back even with banners present.
		if (spriteSizes == null || spriteSizes.length == 0)
			return null;
		// spriteSizes will include [0]: id, [1]: pix width, [2]: pix height
		for (x = 0; x < spriteSizes.length; x++) {
			stretchValue = SuperMath.measureStretchDistortion(
							availableWidth, availableHeight, spriteSizes[x][1], spriteSizes[x][2]);
			if (stretchValue < bestStretchValue) {
				bestStretchValue = stretchValue;
				bestStretchIndex = x;
			}
		}
		if (bestStretchIndex < 0)
			return null;
		return spriteSizes[bestStretchIndex];
	}
	
	/**
	 * Used when building the list of required banners for each campaign.
	 * @param spriteSizes
	 * @return the distinct banners selected for the placeholder sizes, or null if none
	 */
	protected static final int [][] selectRequiredBanners(int spriteSizes[][]) 
		throws IllegalStateException
	{
		int [][] requiredSprites = Variables.__arraydataInt2D[93];
		IntHashtable table = new IntHashtable();
		int x;
		int availX = 0, availY = 0;
		try 
		{
			Configuration.loadConfiguration(); 
		}
		catch (Exception e)
		{
		}
		// The last screen size is scaled by fixed ratios before being multiplied by the
		// fixed-point placeholder sizes. The casts to long keep the product from overflowing int.
		int availWidth = (int) ((long) Configuration.getLastScreenWidth() * 8294400 / 2304000);
		int availHeight = (int) ((long) Configuration.getLastScreenHeight() * 8294400 / 1382400);
		// A zero size means no configuration is saved yet; the callback reports this as banners
		// not ready.
		if (availWidth == 0 || availHeight == 0)
			throw new IllegalStateException();
		// we get the currently configured screen size. we need to do this
		// since we may have played on another device before, and had different
		// screen size selected.
		
		int[] bestStat;
		for (x = 0; x < requiredSprites.length; x++) {
			availX = Defines.unPrecise(requiredSprites[x][0] * availWidth);
			availY = Defines.unPrecise(requiredSprites[x][1] * availHeight);
			bestStat = selectBannerForSprite(availX, availY, spriteSizes);
			if (bestStat != null) {
				// The key packs width and height, so banners of the same size are kept only once,
				// assuming height is below 65536.
				int statIndex = bestStat[1] * 65536 + bestStat[2];
				table.put(statIndex, bestStat);
			}
		}
		int [][] stats = null;
		
		// if no sprite was required. basically shouldn't be possible.
		if (table.size() > 0)
		{
			stats = new int[table.size()][];
			Enumeration e = table.elements();
			x = 0;
			while(e.hasMoreElements())
				stats[x++] = (int[]) e.nextElement();
		}
		return stats;
	}
	
	/** Static context for the application, for queries to PromotionsService */
	private static Application sContext;
	
	/** Must initialize promotions manager before work with it */
	public static void init(Application context)
	{
		sContext = context;
	}
	
	/** 
	 * Returns an array of all available campaigns
	 * Each campaign is described by a pair of (index (0..N-1), weight)
	 * @return An array containing campaign indices and their (relative) weight. 
	 * Otherwise returns null (loading error).
	 */
	protected static int[][] phantomGetAllAvailableCampaigns()
	{
		int campaignsArray[][] = null;
		// 2 is the only load result treated as success; any other result gives null.
		if (PromotionsService.loadCampaignsList(false) == 2) 
		{
			ArrayList<Campaign> campaignEntries = PromotionsService.getCampaignsList();
			campaignsArray = new int[campaignEntries.size()][];
			for (int x = 0 ; x < campaignsArray.length; x++){
				campaignsArray[x] = new int[2];
				// The index in the list is the campaign id used by every other method here.
				campaignsArray[x][0] = x;
				campaignsArray[x][1] = campaignEntries.get(x).weight; 
			}
		}
		return campaignsArray;
	}

	/** 
	 * Returns an array of all banners that can be used by the specific campaign
	 * @param campaignId
	 * @return An array of all banners that can be used by the specific campaign or null.
	 */
	protected static int[][] phantomGetAllCampaignBanners(int campaignId)
	{		
		int[][] regions = null;
		
		if (PromotionsService.loadCampaignsList(false) == 2)
		{
			ArrayList<Campaign> campaignEntries = PromotionsService.getCampaignsList();
			regions = bannersFromCampaignsList(campaignId, campaignEntries);
		}
		
		return regions;
	}
	
	private static int [][] bannersFromCampaignsList(int campaignId, List<Campaign> campaignEntries)
	{
		int[][] regions = null;
		
		if (campaignId < campaignEntries.size() && campaignId >= 0)
		{
			Campaign camp = campaignEntries.get(campaignId);
			regions = new int [camp.banners.size()][];
			for (int x = 0; x < camp.banners.size(); x++)
			{
				regions[x] = new int[3];
				regions[x][2] = camp.banners.get(x).height;
				regions[x][1] = camp.banners.get(x).width;
				regions[x][0] = camp.banners.get(x).id;
			}
		}
		return regions;
	}
	
	/**
	 * Returns an opaque object referencing the bitmap data deployed for the given banner
	 * of the specified campaign
	 * @return Opaque object referencing the deployed graphics, if the banner exists, null otherwise
	 */
	protected static Object phantomGetBanner(int campaignId, int bannerId)
	{
		Bitmap image = null;
		if (PromotionsService.loadCampaignsList(false) == 2)
		{
			ArrayList<Campaign> campaignEntries = PromotionsService.getCampaignsList();
			if (campaignId < campaignEntries.size() && campaignId >= 0)
			{
				Campaign camp = campaignEntries.get(campaignId);
				// No bitmap is decoded until the repository update has finished, even when the
				// banner exists.
				if (PromotionsService.isRepositoryUpdateDone())
				{
					Banner targetBanner = null;
					for (Banner current: camp.banners)
					{
						if (current.id == bannerId)
						{
							targetBanner = current;
							break;
						}
					}
					
					if (targetBanner != null)
					{
						InputStream istr = FileUtils.readFile(sContext, targetBanner.fileName, true);
						if (istr != null)
						{
							try
							{
								image = BitmapFactory.decodeStream(istr);
							}
							finally
							{
								try
								{
									istr.close();
								}
								catch (IOException e)
								{
								}
							}
						}
					}
				}
			}		
		}
		
		return image;
	}			
	
	public static String phantomGetCampaignUrl (int campaignId)
	{
		String res = null;
		if (PromotionsService.loadCampaignsList(false) == 2)
		{
			ArrayList<Campaign> campaignEntries = PromotionsService.getCampaignsList();
			if (campaignId < campaignEntries.size() && campaignId >= 0)
				res = campaignEntries.get(campaignId).url;
		}
		return res;
	}

	public static String phantomGetCampaignId(int campaignId)
	{
		String res = null;
		if (PromotionsService.loadCampaignsList(false) == 2)
		{
			ArrayList<Campaign> campaignEntries = PromotionsService.getCampaignsList();
			if (campaignId < campaignEntries.size() && campaignId >= 0)
				res = campaignEntries.get(campaignId).name;
		}
		return res;
	}
	
	public static PromotionsService.SelectRequiredBannersCallback getSelectRequiredBaneersCallback()
	{
		return new PromotionsService.SelectRequiredBannersCallback () 
		{
			@Override
			public ArrayList<Banner> selectRequiredBanners(int campaignId, List<Campaign> campaignEntries) throws PromotionsService.BannersNotReadyException
			{
				ArrayList<Banner> result = null;
				int [][] allBanners = bannersFromCampaignsList(campaignId, campaignEntries);
				if (allBanners != null)
				{
					int [][] goodBanners = null;
					try
					{
						goodBanners = PromotionsManager.selectRequiredBanners(allBanners);
					}
					catch (IllegalStateException e)
					{
						throw new PromotionsService.BannersNotReadyException();
					}
					if (goodBanners != null)
					{
						result = new ArrayList<Banner> ();
						for (int x = 0; x < goodBanners.length; x++)
						{
							// Only id, width and height are read back by the service, so the other
							// fields are placeholders.
							result.add(new Banner(goodBanners[x][0], "[name not needed - from callback]", (int)goodBanners[x][1], (int)goodBanners[x][2], "", false));
						}
					}					
				}
				return result;
			}
		};
	}
}
