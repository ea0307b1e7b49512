/*
 * Turns the request description in HTTPResponse.OauthParams into a URLModel. _buildURL encodes the
 * path in place, signs the parameter map through OauthHelper, adds the result as "sign" and
 * serialises the parameters for the chosen sign type. buildURL then folds them into the URL for
 * GET, or leaves them as the body otherwise.
 */
package com.ralvadex.commonlib.net.helper;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 封装OAUTH参数
 */
class OauthUtility {

	public OauthUtility(HTTPResponse.OauthParams oauthParams) {
		this.mOauthParams = oauthParams;
	}

	private HTTPResponse.OauthParams mOauthParams;


	private String buildURI() {
		StringBuffer uri = new StringBuffer();

		if (mOauthParams.mIsSecure) {
			uri.append("https://");
		} else {
			uri.append("http://");
		}

		uri.append(mOauthParams.mHost);
		uri.append(mOauthParams.mLocation);

		return uri.toString();
	}

	public URLModel buildURL(final int signType) {
		if(HTTPResponse.HttpMethod.GET.toString().equals(mOauthParams.mMethod)) {
			return buildGetURL(signType);
		} else {
			return buildPostURL(signType);
		}
	}

	private URLModel buildPostURL(final int signType) {
		URLModel url = _buildURL(signType);
		return url;
	}

	private URLModel buildGetURL(final int signType) {
		URLModel url = _buildURL(signType);
		url.convert2Get();
		return url;
	}

	private URLModel _buildURL(final int signType) {
		// Rewrites mLocation on the params object itself.
		mOauthParams.mLocation = OauthHelper.urlEncode(mOauthParams.mLocation);
		URLModel url = null;

		Map<String,String> signed_params;
		if (mOauthParams.mMapParams != null) {
			signed_params = mOauthParams.mMapParams;

			// Type 3 works on a copy, so "sign" is not added to the caller's map; other types add
			// it to mMapParams directly.
			if( signType == 3 ){
				signed_params = new LinkedHashMap<String, String>(signed_params);
			}
		} else {
			signed_params = new TreeMap<String,String>();
		}

		StringBuffer requestUrl = new StringBuffer();
		String signature = "";

		// Signing runs before "sign" is put, so the signature never covers itself; a failure
		// returns null.
		try {
			signature = OauthHelper.generateSignature(signed_params ,signType);
		} catch (NoSuchAlgorithmException e) {
			return url;
		} catch (InvalidKeyException e) {
			return url;
		}

		signed_params.put("sign", signature);

		requestUrl.append(buildURI());

		// Type 2 sends no query and drops "sign"; an unlisted type returns null.
		switch (signType) {
			case 0 : {
				url = new URLModel(requestUrl.toString(), OauthHelper.encodeParameters(signed_params));
				break;
			}
			case 1 : {
				url = new URLModel(requestUrl.toString(), OauthHelper.encodeParametersForYIChe(signed_params));
				break;
			}
			case 2 : {
				signed_params.remove("sign");
				url = new URLModel(requestUrl.toString(), "");
				break;
			}
			case 3: {
				url = new URLModel(requestUrl.toString(), OauthHelper.encodeParametersForYIChe(signed_params));
				break;
			}

		}
		return url;
	}

}
