/*
 * Wraps a dealer map so it can travel as a Serializable Intent extra; the map it holds must itself
 * be serializable.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于Intent传递的Map（经销商id对应简称）
 */
public class SerializableMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<Integer, String> map;

	public Map<Integer, String> getMap() {
		return map;
	}

	public void setMap(Map<Integer, String> map) {
		this.map = map;
	}
}
