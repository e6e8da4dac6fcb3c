package com.android.cert;

public class BaseCertData {
	private String Provider="";
	private String Type="";
	private String Version="01";
	private String ID="";
	private String SignedDate="";
	
	public String build15File(){
		return new StringBuilder(String.valueOf(Provider)).append(Type).append(Version).append(ID).append(SignedDate).toString();
	}
	
	public void BaseCertData()
    {
    }

	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @return the provider
	 */
	public String getProvider() {
		return Provider;
	}

	/**
	 * @return the signedDate
	 */
	public String getSignedDate() {
		return SignedDate;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return Type;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return Version;
	}
}
