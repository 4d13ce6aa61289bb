package unnamed;

final class AdsThread extends Thread {
    AdsThread(final AdsClient ads){
    	adsObj=ads;
    	
    }
    private final AdsClient adsObj;
 
    public final void run() {
    	try {
    		AdsClient.requestAds(adsObj);
    	} catch (Exception e) {
    		
    	}
    }
}
