package com.cyderix.maichebao;

import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * Starts the backend stand-in (stubs/server) for tests and the start, once per JVM.
 */
public class TestServer {

	/**
	 * Call this before building any activity that talks to the backend.
	 */
	public static void start() {
		Backend.start();
	}

	/** The parameters of every request the stand-in received on path, oldest first. */
	public static List<Map<String, String>> received(String path) {
		// Returns what Backend recorded for that path.
		return Backend.received(path);
	}
}
