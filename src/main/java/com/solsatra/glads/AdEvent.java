/*
 * A mutable record of one tracking event, filled field by field by callers such as
 * AdBannerTracker. toString renders every field as semicolon-separated key:value pairs.
 */
package com.solsatra.glads;

final class AdEvent {
	public int eventId;
	public int campaignId;
	public int interaction;
	public int interruptReason;
	public int creativeId;
	public int locationId;
	public int timeSpent;
	public String adType = "";
	public String additionalParams = "";


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// Output always ends with a trailing "; " after additional_params.
		return "campaignID:" + campaignId
				+ "; eventID:" + eventId
				+ "; interaction:" + interaction
				+ "; interrupt_reason:" + interruptReason
				+ "; creative_id:" + creativeId
				+ "; location_id:" + locationId
				+ "; time_spent:" + timeSpent
				+ "; ad_type:" + adType
				+ "; additional_params:" + additionalParams + "; ";
	}
}
