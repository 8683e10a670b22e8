/*
 * Calls the page's addSmallConf() JavaScript function in the release activity's web view, which it
 * reaches through the confirm listener that posted it.
 */
package cn.zenvinex.yiliaoq.activity;

  class AddSmallConfRunnable implements Runnable{
			
	final ReleaseConfirmListener listener ;
	 AddSmallConfRunnable(ReleaseConfirmListener listener){
		   this.listener = listener ;
	   }
	    @Override
		public void run() {
	    	listener. activity.meetingWebView.loadUrl("javascript:addSmallConf()");
		}
	}
