// Stand-in for the DianJin offer list adapter: only the id of the app being installed.
package com.nd.dianjin.activity;

public class OfferAppAdapter {
	public static int installed_App_Id;
}
