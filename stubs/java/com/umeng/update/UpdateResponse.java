// Stand-in for the Umeng update SDK's description of a new version.
package com.umeng.update;

public class UpdateResponse {
}
