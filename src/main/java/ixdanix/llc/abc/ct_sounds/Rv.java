/*
 * Parses a fixed URL-encoded name=value reply string into a JSONObject in onCreate and logs its
 * fields, its ACK value and the value of its tenth pair as a transaction id. The inner AsyncTask
 * posts a fixed set of direct-payment parameters to the sandbox NVP endpoint through Jsonparsor.
 * It shows a non-cancelable progress dialog from onPreExecute until onPostExecute. onCreate can
 * read responseData although it is declared last, because field initializers run when the instance
 * is constructed, before onCreate.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rv extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "%2d" turns into "-" and "%2e" into "."; each value is then URL-decoded, so other escapes
        // such as "%3a" turn into their characters too, e.g. TIMESTAMP becomes "2016-11-19T10:35:13Z".
        String str1 = responseData.replace("%2d", "-");
        String str2 = str1.replace("%2e", ".");
        // Splitting on "&" gives one "key=value" string per pair; responseData yields ten, at
        // indexes 0 to 9.
        String[] splitStr = str2.split("&");
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < splitStr.length; i++) {
            // Index 0 of the split is the key and index 1 the value; a pair without "=" has no
            // index 1 and throws ArrayIndexOutOfBoundsException, which the JSONException catch
            // does not handle.
            String[] splitStr1 = splitStr[i].split("=");
            try {
                jsonObject.put(splitStr1[0],
                        Uri.decode(splitStr1[1]));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("karyaaaaaaaa", jsonObject.toString());
        if (jsonObject.has("ACK")) {
            try {
                String value = jsonObject.getString("ACK");
                Log.e("value", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The pair is picked by position, not by key: in responseData index 9 is
        // TRANSACTIONID=2TA01006N7950910G, so transaction_id becomes 2TA01006N7950910G. A reply
        // whose pairs come in another order gives another value, and one with fewer than ten pairs
        // throws.
        String transaction_pair = splitStr[9];
        Log.e("str111111", responseData);
        Log.e("str122222", str1);
        Log.e("str3332", str2);
        Log.e("split_one", transaction_pair);
        String transaction_id = transaction_pair.split("=")[1];
        Log.e("split_trnms", transaction_id);
        try {
            // The id is wrapped in a new object only so it can be logged as {"id":"..."}; the
            // object is not kept.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id", transaction_id);
            Log.e("trid", jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The request parameters go in the map, which Jsonparsor posts as the request body, so the
     * card and the API credentials stay out of the URL. The reply is discarded.
     */
    public  class GetLogindata2_directpayment extends AsyncTask<Void,Void,Void>{
        String image;
        JSONArray json_data;
        /**
         * Created in onPreExecute, which runs before doInBackground, so it exists by the time
         * onPostExecute checks it.
         */
        ProgressDialog progressDialog = null;

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> requestParams = new HashMap<>();
            // Each pair splits on "=", with the key at 0 and the value at 1; values such as the
            // street keep their spaces as written.
            for (String param : "METHOD=DoDirectPayment&USER=YOUR_API_USERNAME&PWD=YOUR_API_PASSWORD&SIGNATURE=YOUR_API_SIGNATURE&VERSION=98.0&PAYMENTACTION=Sale&CREDITCARDTYPE=Discover&ACCT=6011041554199875&EXPDATE=062019&CVV2=123&FIRSTNAME=Tester&LASTNAME=Testerson&STREET=707 W. Bay Drive&CITY=Largo&STATE=FL&COUNTRYCODE=US&ZIP=33770&AMT=100.00&CURRENCYCODE=USD&DESC=Testing Payments Pro".split("&")) {
                requestParams.put(param.split("=")[0], param.split("=")[1]);
            }
            new Jsonparsor().getJSONFromUrl("https://api-3t.sandbox.paypal.com/nvp",
                            requestParams);
            return null;
        }

        @Override
        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Rv.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    String responseData = "TIMESTAMP=2016%2d11%2d19T10%3a35%3a13Z&CORRELATIONID=530d0c7349ef2&ACK=Success&VERSION=56%2e0&BUILD=24616352&AMT=100%2e00&CURRENCYCODE=USD&AVSCODE=X&CVV2MATCH=M&TRANSACTIONID=2TA01006N7950910G";

}
