/*
 * Holds what a list of apps shows for one application: name, package, ID, availability, install
 * state, price and novelty flags, last use and description, copied from an Application by
 * fromApplication or passed to the constructor. The category label, flipped mode and swipe hint
 * flags are not constructor arguments; they start as true, false and false and are changed
 * afterwards through their setters.
 */
package norrolio.gameconsole.controllers;

import android.net.Uri;

import java.util.Date;

import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.core.models.Application;

public class AppPresentation {

	public enum Availability {
		Available,
		Locked
	}

	private String mName;
	private String mPackageName;
	private long mID;
	
	private String mCaption;
	private Uri mImage;
	private Availability mAvailability;
	private Application.State mState;
	private Date mLastUsed = null;
	private Boolean mShowCategoryLabel = true;
	private Boolean mIsFree;
	private Boolean mNew;
	private String mDescription;
	private Boolean mInFlippedMode = false;
	private Boolean mShowSwipeOnInit = false;

	public AppPresentation(String name, String packageName, long iD, Availability availability,
			Application.State state, Boolean isFree, Boolean isNew, Date lastUsed, String description) {
		mName = name;
		mPackageName = packageName;
		mID = iD;
		mAvailability = availability;
		mState = state;
		mIsFree = isFree;
		mNew = isNew;
		mLastUsed = lastUsed;
		mDescription = description;
	}

	/**
	 * Name, package, ID, price flag, new flag, last use and description are read from the app,
	 * while availability and state come from the arguments, so the shown state can differ from
	 * app.getState().
	 */
	public static AppPresentation fromApplication(Application app, Availability availability,
			Application.State state) {
		AppPresentation appPres = new AppPresentation(app.getName(), app.getPackage(),
				app.getID(), availability, state, app.isFree(), app.isNew(), app.getLastUsed(), app.getDescription());
		
		return appPres;
	}
	public void setFlippedMode(Boolean mode) {
		mInFlippedMode = mode;
	}
	public Boolean isInFlippedMode() {
		return mInFlippedMode;
	}
	public void setShowSwipeOnInit(Boolean mode) {
		mShowSwipeOnInit = mode;
	}
	public Boolean getShowSwipeOnInit() {
		return mShowSwipeOnInit;
	}
	public String getDescription() {
		return mDescription;
	}
	public Boolean isNew() {
		return mNew;
	}

	public String getName() {
		return mName;
	}

	public String getPackageName() {
		return mPackageName;
	}
	
	public long getID() {
		return mID;
	}
	
	public String getCaption() {
		return mCaption;
	}
	
	public Uri getImage() {
		return mImage;
	}
	
	public Availability getAvailability() {
		return mAvailability;
	}
	
	public Application.State getState() {
		return mState;
	}
	
	@Override
	public boolean equals(Object other) {
		boolean result = false;

		if (other instanceof AppPresentation) {
			AppPresentation that = (AppPresentation) other;
			
			// Two presentations are equal only if ID, availability, state, the category label and
			// swipe flags and every compared text, image and date field match; flipped mode is not
			// compared, so toggling it leaves an entry equal.
			result = ((this.getID() == that.getID())
						&& (this.getShowCategoryLabel() == that.getShowCategoryLabel()) 
						&& (this.getShowSwipeOnInit() == that.getShowSwipeOnInit()) 
						&& (this.getAvailability() == that.getAvailability())
						&& StringUtils.isNullOrEquals(this.getCaption(),that.getCaption())
						&& StringUtils.isNullOrEquals(this.getDescription(),that.getDescription())
						&& StringUtils.isNullOrEquals(this.getImage(),that.getImage())
						&& StringUtils.isNullOrEquals(this.getLastUsed(),that.getLastUsed())
						&& StringUtils.isNullOrEquals(this.getName(),that.getName())
						&& StringUtils.isNullOrEquals(this.getPackageName(), that.getPackageName())
						&& (this.getState() == that.getState())
						);
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Hashes on the ID alone, which stays consistent with equals because equal objects share
		// an ID; the cast keeps the low 32 bits, so ID 4294967297 hashes to 1, the same as ID 1.
		return (int) mID;
	}

	public Date getLastUsed(){
		return mLastUsed;
	}
	public void setShowCategoryLabel(Boolean value){
		mShowCategoryLabel = value;
	}
	public Boolean getShowCategoryLabel(){
		return mShowCategoryLabel;
	}

}
