package com.zenrora.libgdxextension.analytics;

/**
 * sendEvent takes a nullable Long, but sendTiming takes a primitive long. AbstractGame has no
 * forwarder for sendSocial.
 */
public interface AnalyticsEngine {
	
	/**
	 * Sends view (screens)
	 * @param viewName
	 */
	void sendView(String viewName);
	
	/**
	 * Sends timing
	 * @param category
	 * @param timeValue
	 * @param timeName
	 * @param label
	 */
	public void sendTiming(String category, long timeValue, String timeName, String label);
	
	/**
	 * Sends events
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	void sendEvent(String category, String action, String label, Long value);
		
	/**
	 * Sends exception
	 * @param description
	 * @param isFatal
	 */
	void sendException(String description, boolean isFatal);
	
	void sendSocial(String network, String action, String target);
}
