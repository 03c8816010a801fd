package com.sky.videostatus;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    RelativeLayout rl_progress;
    String key = "";
    String serverUrl = "http://videostatus.example/videostatus1/videostatus1.php";
    public static ArrayList<Response> data = new ArrayList<>();
    String cat_name = "";
    JSONObject jso;
    AdView mAdView;
    AdRequest adRequest;
    String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        // Request MobileAds
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        key = getIntent().getStringExtra("key");
        cat_name = getIntent().getStringExtra("name");
        type=getIntent().getStringExtra("type");

        recyclerView = findViewById(R.id.recyclerview);
        rl_progress = findViewById(R.id.rl_progress);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!InterAd.isInternetOn(CollectionActivity.this)) {
            InterAd.alert(CollectionActivity.this);
        } else {
            if (type.equals("1")){
                new GetData().execute();
            }else {
                new get_video_list().execute();
            }

        }

    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    public class GetData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            data.clear();
            rl_progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("category", key));
            DefaultHttpClient httpClient = new DefaultHttpClient();

            HttpPost post = new HttpPost(serverUrl);
            post.setHeader("key", "YOUR_API_KEY");
            try {
                post.setEntity(new UrlEncodedFormEntity(param));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpResponse response = null;
            try {
                response = httpClient.execute(post);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                HttpEntity resEntity = response.getEntity();

                try {
                    String responseStr = EntityUtils.toString(resEntity).trim();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String url = jo.getString("url");
                        String name = jo.getString("name");

                        Response res = new Response();
                        res.setTitle(name);
                        res.setUrl(url);

                        data.add(res);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("Response: " + response.getStatusLine());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rl_progress.setVisibility(View.GONE);
            if (data != null && data.size() != 0) {
                Log.e("size_ofarray", String.valueOf(data.size()));
                recyclerAdapter = new RecyclerAdapter(CollectionActivity.this, data);
                recyclerView.setAdapter(recyclerAdapter);
            }
        }
    }


    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.SingleItemRowHolder> {
        private LayoutInflater inflater = null;

        ArrayList<Response> List = new ArrayList<>();
        Response mi;
        Context context;

        public RecyclerAdapter(Activity activity, ArrayList<Response> List) {
            this.List = List;
            this.context = activity;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
            try {

                mi = List.get(position);

                holder.tvName.setText(mi.getTitle());
                holder.tv_cat.setText(cat_name);

                if (key.equals("love")) {
                    holder.image.setImageResource(R.drawable.love);
                }
                else if (key.equals("friendship")) {
                    holder.image.setImageResource(R.drawable.friend);
                }
                else if (key.equals("funny")) {
                    holder.image.setImageResource(R.drawable.funny);
                }
                else if (key.equals("cute")) {
                    holder.image.setImageResource(R.drawable.cute);
                }
                else if (key.equals("hollywood")) {
                    holder.image.setImageResource(R.drawable.holly);
                }
                else if (key.equals("tollywood")) {
                    holder.image.setImageResource(R.drawable.tolly);
                }
                else if (key.equals("animated")) {
                    holder.image.setImageResource(R.drawable.anima);
                }
                else if (key.equals("horror")) {
                    holder.image.setImageResource(R.drawable.horro);
                }
                else if (key.equals("romantic")) {
                    holder.image.setImageResource(R.drawable.rom);
                }
                else if (key.equals("gujrati")) {
                    holder.image.setImageResource(R.drawable.gujrati);
                }
                else if (key.equals("punjabi")) {
                    holder.image.setImageResource(R.drawable.panjabi);
                }
                else if (key.equals("marathi")) {
                    holder.image.setImageResource(R.drawable.marathi);
                }
                else if (key.equals("female")) {
                    holder.image.setImageResource(R.drawable.female);
                }
                else if (key.equals("sad")) {
                    holder.image.setImageResource(R.drawable.sad);
                }
                else if (key.equals("birthday")) {
                    holder.image.setImageResource(R.drawable.hb);
                }
                else if (key.equals("goodmorning")) {
                    holder.image.setImageResource(R.drawable.gm);
                }
                else if (key.equals("goodnight")) {
                    holder.image.setImageResource(R.drawable.gn);
                }
                else if (key.equals("ganesh")) {
                    holder.image.setImageResource(R.drawable.ganesh);
                }
                else if (key.equals("hanuman")) {
                    holder.image.setImageResource(R.drawable.hanuman);
                }
                else if (key.equals("krishna")) {
                    holder.image.setImageResource(R.drawable.krishna);
                }
                else if (key.equals("mahadev")) {
                    holder.image.setImageResource(R.drawable.mahadev);
                }
                else if (key.equals("saibaba")) {
                    holder.image.setImageResource(R.drawable.saibaba);
                }
                else if (key.equals("swaminarayan")) {
                    holder.image.setImageResource(R.drawable.swaminarayan);
                }
                else if (key.equals("mataji")) {
                    holder.image.setImageResource(R.drawable.mataji);
                }
                else if (key.equals("ram")) {
                    holder.image.setImageResource(R.drawable.ram);
                }

                else if (key.equals("jesus")) {
                    holder.image.setImageResource(R.drawable.jesus);
                }
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!InterAd.isInternetOn(context)) {
                            InterAd.alert(context);
                        } else {
                            InterAd.getInstance().loadintertialads(context, new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    Intent intent = new Intent(context, VideoPlayActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("key",key);
                                    intent.putExtra("name",cat_name);
                                    startActivity(intent);
                                }
                            });

                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return (null != List ? List.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView tvName, tv_cat;
            ImageView image;
            CardView cardView;


            public SingleItemRowHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                tv_cat = view.findViewById(R.id.tv_cat);
                tvName = view.findViewById(R.id.tvName);
                cardView = view.findViewById(R.id.cardview);

            }

        }
    }

    public class get_video_list extends AsyncTask<String, String, String> {
        String url_song = "";
        String name_song = "";

        @Override
        protected void onPreExecute() {
            data.clear();

            rl_progress.setVisibility(View.VISIBLE);

            super.onPreExecute();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {
            ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("category", key));
            DefaultHttpClient httpClient = new DefaultHttpClient();


            String decrypts = Encryption.getDefault("Key", "Salt", new byte[16]).decryptOrNull("eNN5Q37o0sx6rvMSBU5YIuE7xzA5NPW4jqJlnlb87H6yfquSXk+j1hZ6lYjucIGsNUzZk8H8MSME\n" +
                    "VZPl+J9OfA==\n");
            HttpPost post = new HttpPost(decrypts);
            post.setHeader("key", "YOUR_API_KEY");
            try {
                post.setEntity(new UrlEncodedFormEntity(param));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpResponse response = null;
            try {
                response = httpClient.execute(post);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                HttpEntity resEntity = response.getEntity();

                try {
                    String responseStr = EntityUtils.toString(resEntity).trim();
                    JSONObject json = new JSONObject(responseStr);
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        url_song = jo.getString("url");
                        name_song = jo.getString("name");


                        Response res = new Response();
                        res.setTitle(name_song);
                        res.setUrl(url_song);
                        data.add(res);
                        Log.e("size_ofarray", String.valueOf(data.size()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("Response: " + response.getStatusLine());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rl_progress.setVisibility(View.GONE);
            if (data != null && data.size() != 0) {
                Log.e("size_ofarray", String.valueOf(data.size()));
                recyclerAdapter = new RecyclerAdapter(CollectionActivity.this, data);
                recyclerView.setAdapter(recyclerAdapter);
            }
        }
    }
}
