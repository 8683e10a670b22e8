/*
 * WebChromeClient for ResourceWebActivity with no overrides, so all default behaviour applies; the
 * activity reference is not used.
 */
package cn.zenvinex.yiliaoq.activity;

import android.webkit.WebChromeClient;

class ResourceWebChromeClient extends WebChromeClient
{
	final ResourceWebActivity activity;

	ResourceWebChromeClient(ResourceWebActivity activity)
	{
		this.activity = activity;
	}
}
