package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdsClient {
	// Instance variables
	private Thread adsThread;
    private Thread fetchThread;
    private MIDlet midlet;
    private Image adImage;
    private String adLink;
    private String adText;
    private String appId;
    private String showAt;
	private String isAdFound;
    private String adsUrl;	
	private String beaconUrl;	
    private String userAgentUrl;	
    private String setUserAgentUrl;
    private String userAgentKey;
    private String appStore;
    private String wrapper;

    public static String userAgent = "";
    private boolean uaFetchFailed;
    private static String userAgentHeader = "";
    // Shared by all instances, so the user agent is fetched only once.
    private static int userAgentFetchCount = 0;

    private int adWidth;
    private int adHeight;
    private AdsListener listener;

	// Constructors
	
	public AdsClient(MIDlet midlet, String appId, int adWidth, int adHeight, AdsListener listener, String appStore, String wrapper) {
		
		// initial settings.
		this.adsUrl = "http://api.adserver.example/Advertisement/1.1/GetAds";
        this.userAgentUrl = "http://api.adserver.example/Advertisement/1.1/GetUserAgent?model=";
        this.setUserAgentUrl = "http://api.adserver.example/Advertisement/1.1/SetUserAgent?model=";
        this.adWidth = 240;
        this.adHeight = 320;
        this.adImage = null;
        this.adLink = "";
        this.appId = "";
        this.showAt = "";
        this.isAdFound = "";
        this.beaconUrl = "";
        this.listener = null;
        this.userAgentKey = "deviceuseragent";
        this.appStore = "other";
        this.wrapper = "";
        this.uaFetchFailed = false;
        
		try {
			this.midlet = midlet;
			this.appId = appId;
			this.adWidth = adWidth;
			this.adHeight = adHeight;
			this.listener = listener;
			this.appStore = appStore;
			this.wrapper = wrapper;
			this.userAgent = encodeUrl(this.userAgent);
			if(this.userAgentFetchCount == 0){
				
				this.fetchThread = new UserAgentThread(this);
				this.fetchThread.start();
				
				try {
					fetchThread.join();
				} catch (InterruptedException e) {
		            e.printStackTrace();
		        }	
				this.userAgentFetchCount++;
				System.out.println("Count of getUserAgentInThread = "+this.userAgentFetchCount);
			}
			
			
		}catch(Exception e)
		{
			
		}
	}
	
	// Public methods
	
	public final void loadAds() {
		this.adsThread = new AdsThread(this);
		this.adsThread.start();
	}
	
	public final void openLink(String url){
		try{
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e){
            e.printStackTrace();
        }
	}
	
	// Private methods
	private static String encodeUrl(String url) {
		StringBuffer encUrl = new StringBuffer();
		
		for (int i=0; i<url.length(); i++) {
			char c = url.charAt(i);

			switch(c) {
				case ':':
					encUrl.append("%3A");
					break;
				case '/':
					encUrl.append("%2F");
					break;
				case ' ':
					encUrl.append("%20"); break;
				case '<':
					encUrl.append("%3C");
					break;
				case '>':
					encUrl.append("%3E");
					break;
				case '-':
					encUrl.append("%2D");
					break;
				default:
					encUrl.append(c);
			}
		}
		
		return encUrl.toString();
	}
	
	private static String jsonString(JsonObject json, String key) {
		String value = "";
		
		try {
			value = json.getString(key);
		} catch (JsonException e) {
			e.printStackTrace();
		}

		return value;
	}
	private Image loadImage(String imageUrl) {
		System.out.println("10 "+imageUrl);
		byte[] img;
		Image image = null;
		
		try {
			img = httpGet(imageUrl);
			System.out.println("11"+img.toString());
			// JPEG signature
			if (img[0] == (byte) 0xFF && img[1] == (byte) 0xD8) {
				System.out.println("Image Length valid ");
			}
			System.out.println("12 1");
			image = Image.createImage(img, 0, img.length);
			
			System.out.println("12");
		} catch (Exception e){
			System.out.println( e.toString());
		}
		System.out.println("13");
		
		return image;
	}
	
	private static byte[] readBody(DataInputStream dis, int contentLength) throws IOException {
		if (contentLength < 0) {
			throw new IOException("Invalid content length");
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int remaining = contentLength;
		while (remaining > 0) {
			int n = dis.read(buf, 0, Math.min(buf.length, remaining));
			if (n == -1) {
				throw new EOFException();
			}
			baos.write(buf, 0, n);
			remaining -= n;
		}
		byte[] data = baos.toByteArray();
		baos.close();
		return data;
	}
	
	private byte[] postRequest (String url) {
		byte[] response = null;
		HttpConnection httpCon = null;
		try{
			
			// A failed open leaves httpCon null.
			try {
				httpCon = (HttpConnection)Connector.open(url);
			} catch (IOException e) {
			} catch (Exception e) {
			}

			if (httpCon == null) {
				return null;
			}
			
				httpCon.setRequestMethod(HttpConnection.POST);
				httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream dos;
				
				  dos = httpCon.openOutputStream();
			
			String params = "aid="+this.appId;
			params = params + "&width="+this.adWidth;
			params = params + "&height="+this.adHeight;
			params = params + "&ua="+this.userAgent;
			params = params + "&AppStore="+this.appStore;
			params = params + "&wrapper="+this.wrapper;
			
			System.out.println(params);
			dos.write(params.getBytes());

			
			StringBuffer sb = new StringBuffer();

			
			int respCode =httpCon.getResponseCode();
			
			if (respCode == HttpConnection.HTTP_OK) { // HTTP_OK (200)
				
				DataInputStream dis = httpCon.openDataInputStream();
				
				int contentLength = (int)httpCon.getLength();
				if (contentLength != -1) { // Content length is known.
					byte[] data = readBody(dis, contentLength);
					response = data;
					dis.close();
					dis = null;
					sb = null;
					return response;
				} else {
					// Content length is unknown: read until end of stream.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int ch;
					while ((ch = dis.read()) != -1) {
						baos.write(ch);
					}
					response = baos.toByteArray();
					baos.close();
					baos = null;
					dis.close();
					dis = null;
					return response;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		} finally { // Close the connection.
			try {
				httpCon.close();
				httpCon = null;
				System.gc();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return response;
		
	}
	private static byte[] httpGet (String url) {
		byte [] response = null;
		HttpConnection httpCon = null;
		try{
			// A failed open leaves httpCon null.
			try {
				httpCon = (HttpConnection)Connector.open(url);
			} catch (IOException e) {
			} catch (Exception e) {
			}
			if (httpCon ==null){
				return null;
			}
				httpCon.setRequestMethod(HttpConnection.GET);
				httpCon.setRequestProperty("User-Agent", userAgentHeader);
				int respCode =httpCon.getResponseCode();
				int noOfRedirects = 0;
					// Follow at most five redirects.
					while (noOfRedirects < 5
					&& (respCode == HttpConnection.HTTP_TEMP_REDIRECT
					|| respCode == HttpConnection.HTTP_MOVED_TEMP
					|| respCode == HttpConnection.HTTP_MOVED_PERM)) {
						
					String location = httpCon.getHeaderField("location");	
					httpCon.close();
					System.gc();
					httpCon = (HttpConnection)Connector.open(location);
					httpCon.setRequestMethod(HttpConnection.GET);
					httpCon.setRequestProperty("User-Agent", userAgentHeader);
					respCode = httpCon.getResponseCode();
					++noOfRedirects;
				}
			
			if (respCode == HttpConnection.HTTP_OK) { // HTTP_OK (200)
				
				DataInputStream dis = httpCon.openDataInputStream();
				
				int contentLength = (int)httpCon.getLength();
				if (contentLength != -1) { // Content length is known.
					byte[] data = readBody(dis, contentLength);
					response = data;
					dis.close();
					dis = null;
					
					return response;
				} else {
					// Content length is unknown: read until end of stream.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int ch;
					while ((ch = dis.read()) != -1) {
						baos.write(ch);
					}
					response = baos.toByteArray();
					baos.close();
					baos = null;
					dis.close();
					dis = null;
					return response;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		} finally { // Close the connection.
			try {
				httpCon.close();
				httpCon = null;
				System.gc();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return response;
	}
	
	static void  requestAds(final AdsClient client) {
		
		byte[] response = null;
		Vector ad_vector = new Vector();
		
		try {
			String locale = System.getProperty("microedition.locale");
			String jSonObj = null;
			response = client.postRequest(client.adsUrl);
			if (response != null) {
				jSonObj = new String(response);
			}
			
			// Parsing Ads result string
	        if (jSonObj != null && jSonObj.startsWith("{") && jSonObj.length()>2) {
	        	
	        	System.out.println("Json  new = "+jSonObj);
				JsonObject jsonObject = null;
				
				client.beaconUrl = "";	
				try {
					
					jsonObject = new JsonObject(jSonObj);
					client.adLink = jsonString(jsonObject,"url");
					String adMedia = jsonString(jsonObject,"image");
					String adFormat = jsonString(jsonObject,"type");
					client.adText = jsonString(jsonObject,"text");	 
					client.showAt = jsonString(jsonObject,"ShowAt");
					client.isAdFound = jsonString(jsonObject,"isAdFound");
					client.beaconUrl = jsonString(jsonObject,"BeaconURL");
					
					client.adImage = client.loadImage(adMedia);
					if(client.adImage != null){
						// Report the impression to the beacon URL.
						if( !(client.beaconUrl.equalsIgnoreCase("false")) && !(client.beaconUrl.equalsIgnoreCase("")) ){
							String parseBeconData = client.beaconUrl;
							
							try {
								System.out.println("parseBeaconData = "+parseBeconData);
								
								byte[] responseData = null;
								responseData = httpGet(parseBeconData);
								String result = new String(responseData);
								System.out.println("Becon Resposce = "+result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						if(client.showAt.equalsIgnoreCase("full")){
							httpGet(client.adLink);
						}
					}
				} catch (JsonException e) {
					 System.out.println("Json Parser Ex");
					e.printStackTrace();
				} catch (IOException e) {
					 System.out.println("Json Parser Ex");
					e.printStackTrace();
				}catch (Exception e){
					 System.out.println("Json Parser Ex");
					e.printStackTrace();
				}
				
				System.out.println("Json Parser end");
				if(client.isAdFound.equalsIgnoreCase("true")){					
					ad_vector.addElement(client.adImage);
					ad_vector.addElement(client.adLink);
					ad_vector.addElement(client.beaconUrl);
					ad_vector.addElement(client.adText);
				}
	        } // end of json parsing.
		} catch (Exception e) {
			client.listener.adsReceivedError(-1);
			return;
		}
		client.listener.adsReceived(ad_vector);
		return;
	}
	
	static void  requestUserAgent(final AdsClient client) {
		try{	
			String fetchedUA = PreferenceStore.read(client.userAgentKey);
			if(fetchedUA.equalsIgnoreCase("")){
				byte[] responseData = null;
				String userAgentUrlApp = client.userAgentUrl;
				
				String platForm = encodeUrl(System.getProperty("microedition.platform"));
				String userAgentUrlApp1 = userAgentUrlApp + platForm;
				
				String result = "";
				responseData = httpGet(userAgentUrlApp1);
				if(responseData != null){									
					result = new String(responseData);
				}
				else{
					client.uaFetchFailed = true;
				}
				if(!(result.equalsIgnoreCase("false")) && !(result.equalsIgnoreCase(""))){
					client.userAgent = result;					
					client.userAgentHeader = result;										
					client.userAgent = encodeUrl(client.userAgent);
					PreferenceStore.write(client.userAgentKey, client.userAgent);
					return;
				}
				else if( (result.equalsIgnoreCase("false")) || (result.equalsIgnoreCase("")) ) {
					// The server has no user agent for this model: open the page that records it.
					if(!client.uaFetchFailed){						
							String setUserAgentUrlApp = client.setUserAgentUrl;
							
							String platForm1 = encodeUrl(System.getProperty("microedition.platform"));
							System.out.println("UA SET UA"+platForm1);
							String setUserAgentUrlApp1 = setUserAgentUrlApp + platForm1;
							try{
								client.midlet.platformRequest(setUserAgentUrlApp1);
							
							} catch (ConnectionNotFoundException e){
								e.printStackTrace();
							}
					}	
					return;	
				}
			}else{			
				client.userAgent = fetchedUA;
				return;
			}
		}catch(Exception e){
			return;
		}
	}
}
