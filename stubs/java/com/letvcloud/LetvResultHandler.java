// Stand-in for the LetvCloud video SDK's result callback.
package com.letvcloud;

public interface LetvResultHandler {
	public void onSuccess(Object object);

	public void onFailure();
}
