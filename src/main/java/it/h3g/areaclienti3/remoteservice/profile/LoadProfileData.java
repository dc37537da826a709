package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * This is the request data for the loadProfile method.
 * 
 */
public class LoadProfileData extends SoapMessageBase {
	
	/**
	 * The identifier of the user to load profile for.
	 */
	private String user = null;
	/**
	 * The flag for complete/partial profile.
	 */
	private Boolean completeProfile = null;
	/**
	 * The type of user identification.
	 */
	private LookupKeyType type = null;
	
	/**
	 * The identifier of the user to load profile for.
	 * 
	 * @return the identifier of the user to load profile for.
	 */
	public String getUser() {
		// Null unless set. LoadProfileRequest then sends null for user and falls back to the
		// inherited MSISDN.
		return user;
	}
	
	/**
	 * The name of the User property.
	 * 
	 * @return the name of the User property.
	 */
	public static String userKey() {
		// Static, unlike the instance key methods of the other request data classes. The key is a
		// fixed string.
		return "user";
	}
	
	/**
	 * The flag for complete/partial profile.
	 * 
	 * @return the flag for complete/partial profile.
	 */
	public Boolean getCompleteProfile() {
		// Boxed, so null means not set, which is distinct from false.
		return completeProfile;
	}
	
	/**
	 * The name of the CompleteProfile property.
	 * 
	 * @return the name of the CompleteProfile property.
	 */
	public static String completeProfileKey() {
		return "completeProfile";
	}
	
	/**
	 * The type of user identification.
	 * 
	 * @return the type of user identification.
	 */
	public LookupKeyType getType() {
		// Null unless set. The request then sends null for type, not its text.
		return type;
	}
	
	/**
	 * The name of the Type property.
	 * 
	 * @return the name of the Type property.
	 */
	public static String typeKey() {
		return "type";
	}
	
	/**
	 * Constructor.
	 * 
	 */
	public LoadProfileData() {
		super();
	}
	
	/**
	 * The identifier of the user to load profile for.
	 * 
	 * @param user the identifier of the user to load profile for.
	 */
	public void setUser(String user) {
		this.user = user;
	}
	
	/**
	 * The flag for complete/partial profile.
	 * 
	 * @param completeProfile the flag for complete/partial profile.
	 */
	public void setCompleteProfile(Boolean completeProfile) {
		this.completeProfile = completeProfile;
	}
	
	/**
	 * The type of user identification.
	 * 
	 * @param type the type of user identification.
	 */
	public void setType(LookupKeyType type) {
		this.type = type;
	}
	
}
