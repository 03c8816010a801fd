package com.sky.videostatus;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {
    private static LayoutInflater inflater = null;
    ArrayList<Response> List = new ArrayList<>();
    Response mi;
    Context context;
    CatAdapterbigCallback callback;
    String key;
    String catname;

    public Customadapter(Activity activity, ArrayList<Response> List, CatAdapterbigCallback callback, String key, String catname) {
        this.List = List;
        this.context = activity;
        this.key = key;
        this.catname = catname;
        this.callback = callback;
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

            if (mi.isIscurrentclick()) {
                holder.cardView.setVisibility(View.GONE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
            }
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
                    callback.onItemClicked(position);
                }
            });

            holder.tvName.setText(mi.getTitle());
            holder.tv_cat.setText(catname);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != List ? List.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tv_cat, tvName;
        ImageView image;
        CardView cardView;


        public SingleItemRowHolder(View view) {
            super(view);

            tv_cat = view.findViewById(R.id.tv_cat);
            tvName = view.findViewById(R.id.tvName);
            cardView = view.findViewById(R.id.cardview);
            image = view.findViewById(R.id.image);

        }

    }

    public interface CatAdapterbigCallback {
        public void onItemClicked(int position);

    }
}
