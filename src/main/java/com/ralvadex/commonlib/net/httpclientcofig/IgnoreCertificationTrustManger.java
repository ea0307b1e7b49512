/*
 * Checks certificate chains against the platform's default trusted certificates. Both check
 * methods pass the chain to the default X509 trust manager, which is built again on every call,
 * and let whatever it throws propagate.
 */
package com.ralvadex.commonlib.net.httpclientcofig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 按系统默认的受信证书校验
 */
public class IgnoreCertificationTrustManger implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	private static X509TrustManager platform() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust store rather
			// than a supplied one.
			factory.init((KeyStore) null);
			return (X509TrustManager) factory.getTrustManagers()[0];
		} catch (GeneralSecurityException e) {
			// Wraps setup failures in the checked exception the check methods declare, so callers
			// see one exception type.
			throw new CertificateException(e);
		}
	}
}
