/*
 * Collects repeated MetricStatus elements into a list that starts empty and is returned directly
 * to callers.
 */
package com.obvelor.lisa.invoke.api.coordinator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class MetricStatusList {

	@XmlElement(name = "MetricStatus")
	private List<MetricStatus> metricStatus = new ArrayList<MetricStatus>();

	public List<MetricStatus> getMetricStatus() {
		return metricStatus;
	}
}
