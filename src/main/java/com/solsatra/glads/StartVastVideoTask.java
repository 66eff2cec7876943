package com.solsatra.glads;

final class StartVastVideoTask implements Runnable {
	private String xml;
	private int creativeId;
	private int campaignId;
	private int locationId;
	private boolean reward;
	private String currency;

	StartVastVideoTask(String xml, int creativeId, int campaignId, int locationId, boolean reward, String currency) {
		this.xml = xml;
		this.creativeId = creativeId;
		this.campaignId = campaignId;
		this.locationId = locationId;
		this.reward = reward;
		this.currency = currency;
	}

	@Override
	public final void run() {
		VASTFullScreen.instance = new VASTFullScreen(this.xml, this.creativeId, this.campaignId, this.locationId, this.reward, this.currency);
	}
}
