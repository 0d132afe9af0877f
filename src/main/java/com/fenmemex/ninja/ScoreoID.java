/*
 * Talks to the Scoreoid web API over HTTP POST: it checks for a network, submits a score, and
 * fetches either the best scores or the top five scores as raw XML. Each request method builds a
 * fresh client and a form-encoded body, blocks until the reply body is read, then shuts the client
 * down. Results land in the public fields bytesSent, serverResponsePhrase and serverStatusCode.
 * Every call overwrites these fields, so a caller reads them right after the call it cares about.
 */
package com.fenmemex.ninja;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

public class ScoreoID {
    // The service's base address; the system property scoreoid.api points it elsewhere.
    public String api = System.getProperty("scoreoid.api", "https://www.scoreoid.com/api/");
    /**
     * These addresses are fixed from api's value when the object is built, so setting api
     * afterwards does not change them.
     */
    public String setGameurl = api + "createScore";
    public String getBestScore = api + "getBestScores";
    public String getScores = api + "getScores";

    /**
     * These hold the objects of the latest request, replaced at the start of each request method.
     */
    public HttpPost httppost;
    public List<NameValuePair> nameValuePairs;
    public HttpClient httpclient;

    /**
     * Holds the body text of the latest reply, or null after a request that threw.
     */
    public String bytesSent;
    /**
     * After an exception the phrase is the exception's text and the code is 0, a value no HTTP
     * reply carries.
     */
    public String serverResponsePhrase;
    public int serverStatusCode;

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * network or any exception gives false.
     */
    public boolean isHaveInternet(Context cxt) {
        boolean isConnected = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) cxt
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connec.getActiveNetworkInfo();
            if ((info != null) && info.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            isConnected = false;
        }
        return isConnected;
    }

   /**
     *
      * @param Your_API_Key
      * @param Your_game_Id
      * @param username
      * @param score
      * 
      * sets 3 fields:  bytesSent, serverResponsePhrase, serverStatusCode
      * 
      * example:      if (scoreid.serverStatusCode == 200) { } else{ }
     */

    public void setGameData(String Your_API_Key,String Your_game_Id,String username,float score) {
        httppost = new HttpPost(setGameurl);
        httpclient = new DefaultHttpClient();
        // The form fields are key, game id, XML reply format, player name and score; the score is
        // sent as its float string, so 1500 goes out as 1500.0.
        nameValuePairs = new ArrayList<NameValuePair>(5);
         nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
        nameValuePairs.add(new BasicNameValuePair("game_id", Your_game_Id));
        nameValuePairs.add(new BasicNameValuePair("response", "XML"));
        nameValuePairs.add(new BasicNameValuePair("username", username));
        nameValuePairs.add(new BasicNameValuePair("score", String.valueOf(score)));
        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // execute blocks the calling thread until the server answers or fails.
            HttpResponse response = httpclient.execute(httppost);

            // Get hold of the response entity
            HttpEntity entity = response.getEntity();

            InputStream instream = entity.getContent();
            BufferedInputStream  bis = new BufferedInputStream (instream);
            // The buffer starts at 20 bytes and grows as each byte is appended, until read returns
            // -1 at the end of the stream.
            ByteArrayBuffer baf = new ByteArrayBuffer(20);
            int current = 0;
            while ((current = bis.read()) != -1){
                baf.append(current);
            }
            // The bytes become text in the platform default charset.
            bytesSent = new String( baf.toByteArray());
            serverResponsePhrase=response.getStatusLine().getReasonPhrase();
            // A reply that is not 200 raises no exception: its body and code are still stored, so
            // the caller must check serverStatusCode.
            serverStatusCode=response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            // No answer: the fields must not keep an earlier call's result.
            bytesSent = null;
            serverResponsePhrase = e.toString();
            serverStatusCode = 0;
        }
        // This runs after success and after a caught exception alike, releasing the connections of
        // this call's client.
        httpclient.getConnectionManager().shutdown();
    }

    /**
     * 
     * @param Your_API_Key
     * @param Your_game_Id
     * 
     * sets 3 fields:  bytesSent, serverResponsePhrase, serverStatusCode
     *                 bytesSent: the raw XML response.
     * 
     * example:      if (scoreid.serverStatusCode == 200) { scoreid.bytesSent ...} else{ }
     */

    public String getBestScore(String Your_API_Key,String Your_game_Id) {
        // Follows the same request flow as setGameData, but sends only the key, the game id and
        // the reply format.
        httppost = new HttpPost(getBestScore);
        httpclient = new DefaultHttpClient();
        nameValuePairs = new ArrayList<NameValuePair>(3);
        // Add your data
        nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
        nameValuePairs.add(new BasicNameValuePair("game_id",Your_game_Id));
        nameValuePairs.add(new BasicNameValuePair("response", "XML"));

        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            // Get hold of the response entity
            HttpEntity entity = response.getEntity();

            InputStream instream = entity.getContent();
            BufferedInputStream  bis = new BufferedInputStream (instream);
            ByteArrayBuffer baf = new ByteArrayBuffer(20);
            int current = 0;
            while ((current = bis.read()) != -1){
                baf.append(current);
            }
            bytesSent = new String( baf.toByteArray());

            serverResponsePhrase=response.getStatusLine().getReasonPhrase();
            serverStatusCode=response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            // No answer: the fields must not keep an earlier call's result.
            bytesSent = null;
            serverResponsePhrase = e.toString();
            serverStatusCode = 0;
        }
        httpclient.getConnectionManager().shutdown();
        // Returns null if this request failed.
        return bytesSent;
    }
    /**
     * Asks for scores sorted by score, highest first, at most five, and returns the raw XML body,
     * or null if the request threw.
     */
    public String getScores(String Your_API_Key,String Your_game_Id) {
        httppost = new HttpPost(getScores);
        httpclient = new DefaultHttpClient();
        nameValuePairs = new ArrayList<NameValuePair>(6);
        // Add your data
        nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
        nameValuePairs.add(new BasicNameValuePair("game_id",Your_game_Id));
        nameValuePairs.add(new BasicNameValuePair("response", "XML"));
        nameValuePairs.add(new BasicNameValuePair("order_by", "score"));
        nameValuePairs.add(new BasicNameValuePair("order", "desc"));
        nameValuePairs.add(new BasicNameValuePair("limit", "5"));

        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            // Get hold of the response entity
            HttpEntity entity = response.getEntity();

            InputStream instream = entity.getContent();
            BufferedInputStream  bis = new BufferedInputStream (instream);
            ByteArrayBuffer baf = new ByteArrayBuffer(20);
            int current = 0;
            while ((current = bis.read()) != -1){
                baf.append(current);
            }
            bytesSent = new String( baf.toByteArray());

            serverResponsePhrase=response.getStatusLine().getReasonPhrase();
            serverStatusCode=response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            // No answer: the fields must not keep an earlier call's result.
            bytesSent = null;
            serverResponsePhrase = e.toString();
            serverStatusCode = 0;
        }
        httpclient.getConnectionManager().shutdown();
        return bytesSent;
    }
}
