package unnamed;

final class UserAgentThread extends Thread {
    UserAgentThread(final AdsClient ads){
    	adsObj=ads;
    }
    private final AdsClient adsObj;
    
    public final void run() {
    	try {
    		AdsClient.requestUserAgent(adsObj);
    	} catch (Exception e) {
    		
    	}
    }
}
