/*
 * Loads every searchable item from the server once, when the screen opens with a connection, and
 * gives them to an AutoCompleteTextView whose ProductSearchAdapter narrows them as the user types.
 * GetSearchData posts the "search_list" action, builds Category rows from the reply and installs a
 * new adapter on mSearch. The click listener reads the picked row back from that same adapter, so
 * there is nothing to pick until a reply has arrived. A pick is passed on through three shared
 * preferences before CategotyListDetails starts. Without a connection, the layout is swapped for a
 * retry screen.
 */
package com.app.app14f269771c01.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ProductSearchAdapter;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategotyListDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds an item by the start of its name: every item comes from "search_list", and picking a
 * suggestion opens its detail.
 */
public class SearchList extends AppCompatActivity {
    AutoCompleteTextView mSearch;
    /**
     * Stays null until GetSearchData's reply arrives, which is also when mSearch gets it as its
     * adapter.
     */
    ProductSearchAdapter searchAdapter;
    /**
     * One progress dialog per screen: showDialog opens it before the request, and both reply
     * paths, success and error, close it.
     */
    CustomProgressBar pDialog = new CustomProgressBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Replaces the fonts in the whole content view with the SemiBold asset; this runs again
        // after the offline layout is set, because that layout is a new view tree.
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("Search");
        // The span covers all six characters of the title, so the action bar draws it in the same
        // font.
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        mSearch = (AutoCompleteTextView) findViewById(R.id.mSearch);
        mSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id and its category go to CategotyListDetails, whose back returns
                // here because of "Search Detail".
                Category item = searchAdapter.getItem(position);
                // The getItem(position) call above reads from the suggestions currently shown, so
                // with "sSc" typed, position 0 is the first matching item, not the first item
                // loaded.
                UtilMethods.savePreference(getApplicationContext(), "cat_id", item.getId());
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", item.getImage());
                UtilMethods.savePreference(getApplicationContext(), "cat_type", "Search Detail");
                // savePreference commits each value synchronously, so all three are stored before
                // the detail screen starts and reads them.
                startActivity(new Intent(getApplicationContext(), CategotyListDetails.class));
            }
        });

        // The connection is checked only here; a connection lost later shows up only as a request
        // error.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetSearchData();
        } else {
            // Replacing the content view leaves mSearch and its listener on the old view tree, so
            // nothing from the search layout can be reached until Retry.
            setContentView(R.layout.no_internet_connection);
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            TextView mRetry = (TextView) findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry opens a new SearchList, whose onCreate checks the connection again;
                    // this instance is not finished.
                    startActivity(new Intent(getApplicationContext(), SearchList.class));
                }
            });
        }
    }

    public void GetSearchData() {
        // Uses the app-wide queue from AppController, which the other screens here also use.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // The dialog must be open before the request is queued, because both listeners dismiss it.
        showDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        ArrayList<Category> items = new ArrayList<>();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // getString throws for a missing statuscode, which lands in the catch.
                            // Any code other than "1" leaves items empty, so the box offers
                            // nothing.
                            if (jsonobject.getString("statuscode").equals("1")) {
                                // As in Home's lists, the Category's image holds the item's cat_id.
                                JSONArray jsonArray = jsonobject.getJSONArray("data");
                                // A bad entry stops the loop with a JSONException, but entries
                                // already added are kept and still offered.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Category item = new Category();
                                    item.setId(jsonArray.getJSONObject(i).getString("id"));
                                    item.setImage(jsonArray.getJSONObject(i).getString("cat_id"));
                                    item.setName(jsonArray.getJSONObject(i).getString("name"));
                                    items.add(item);
                                }
                            }
                        } catch (JSONException e) {
                            // After the toast, control falls through and still installs an adapter
                            // with whatever was parsed.
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        }
                        // The adapter is built only here, so typing before the reply offers no
                        // suggestions.
                        searchAdapter = new ProductSearchAdapter(SearchList.this, android.R.layout.simple_list_item_1, items);
                        mSearch.setAdapter(searchAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the dialog closes; searchAdapter stays null and
                        // mSearch gets no adapter.
                        hideDialog();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Declares the body as form data; getParams below supplies its fields.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Only the action and key are sent, so the server returns the full list and all
                // narrowing happens on the device.
                params.put("action", "search_list");
                params.put("api_key", Constants.API_KEY);
                return params;
            }
        };
        // Uses a 30 second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Empties the whole cache of the shared queue before each fetch, not just the entries for
        // this request.
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    public void showDialog() {
        pDialog.show(SearchList.this, "Please Wait...");
    }

    public void hideDialog() {
        // Dismisses the dialog that showDialog opened; it is called only from the listeners of a
        // request queued after showDialog.
        pDialog.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back opens Home instead of returning to whatever screen started the search.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }
}
