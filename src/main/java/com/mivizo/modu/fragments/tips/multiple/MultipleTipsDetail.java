/*
 * Shows one coupon using only its arguments, with no network call. The string fields go straight
 * into text views, the start date is reformatted for the device locale, and the result code picks
 * a label and colour. The JSON list of tips is parsed back into SingleTip objects for a
 * TipAdapter. The fragment must be created with the bundle written by the list fragments'
 * loadKuponDetail.
 */
package com.mivizo.modu.fragments.tips.multiple;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivizo.modu.R;
import com.mivizo.modu.adapters.TipAdapter;
import com.mivizo.modu.models.SingleTip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultipleTipsDetail extends Fragment {

    View view;
    TipAdapter tipAdapter;
    TextView kuponStartDateText, kuponStartTimeText,
            kuponTitleText, kuponOranText, kuponMacCountText, kuponResultText;
    RecyclerView tipsRV;
    SimpleDateFormat incFormat, outgFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.multiple_tips_detail_fragment, container, false);
        changeStatusBarColor();

        kuponStartDateText = (TextView) view.findViewById(R.id.kuponStartDateText);
        kuponStartTimeText = (TextView) view.findViewById(R.id.kuponStartTimeText);
        kuponTitleText = (TextView) view.findViewById(R.id.kuponNameText);
        kuponOranText = (TextView) view.findViewById(R.id.toplamOranText);
        kuponMacCountText = (TextView) view.findViewById(R.id.kuponMacSayisiText);
        kuponResultText = (TextView) view.findViewById(R.id.kuponResultText);

        // The bundle must be present; its keys match those written by loadKuponDetail in both list
        // fragments.
        Bundle bundle = getArguments();
        String kuponStartDate = bundle.getString("kuponStartDate");
        String kuponStartTime = bundle.getString("kuponStartTime");
        String kuponTitle = bundle.getString("kuponTitle");
        String kuponToplamOran = bundle.getString("kuponToplamOran");
        String kuponMacCount = bundle.getString("kuponMacSayisi");
        String kuponResult = bundle.getString("kuponResult");

        Gson gson = new Gson();
        String tahminlerObject = bundle.getString("tahminlerList");
        // The TypeToken captures List of SingleTip, so Gson builds SingleTip elements rather than
        // generic maps.
        java.lang.reflect.Type type = new TypeToken<List<SingleTip>>(){}.getType();
        List<SingleTip> tahminlerList = gson.fromJson(tahminlerObject, type);

        // Parses the yyyy-MM-dd start date and prints it as a short weekday, day, full month name
        // and year in the device locale. If parsing fails, the stack trace is printed and the date
        // text keeps its layout value.
        incFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        outgFormat = new SimpleDateFormat("E d MMMM yyyy", Locale.getDefault());

        try {
            Date date = incFormat.parse(kuponStartDate);
            kuponStartDateText.setText(outgFormat.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Result codes map as follows: "0" shows lost in red, "1" shows won in green and "2" shows
        // waiting in orange; any other value leaves the result text as the layout defines it. The
        // equals call needs the kuponResult key to be present.
        if(kuponResult.equals("0")){
            kuponResultText.setTextColor(getContext().getResources().getColor(R.color.red500));
            kuponResultText.setText(getContext().getResources().getString(R.string.lost));
        }else if(kuponResult.equals("1")){
            kuponResultText.setTextColor(getContext().getResources().getColor(R.color.win_green));
            kuponResultText.setText(getContext().getResources().getString(R.string.won));
        }else if(kuponResult.equals("2")){
            kuponResultText.setTextColor(getContext().getResources().getColor(R.color.orange));
            kuponResultText.setText(getContext().getResources().getString(R.string.waiting_tip_result));
        }

        kuponStartTimeText.setText(kuponStartTime);

        kuponTitleText.setText(kuponTitle);

        kuponOranText.setText(kuponToplamOran);

        kuponMacCountText.setText(String.valueOf(kuponMacCount));

        tipsRV = (RecyclerView) view.findViewById(R.id.tipsRV);
        tipsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The parsed tips, the host activity and the "multipleTipsDetail" label are passed to the
        // adapter, which is filled once here.
        tipAdapter = new TipAdapter(getContext(), tahminlerList, getActivity(), "multipleTipsDetail");
        tipsRV.setAdapter(tipAdapter);
        tipAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * On API 21 and above, the flag lets the window paint the status bar so the colour applies;
     * this runs while attached, from onCreateView.
     */
    private void changeStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.betvol_statusbar_bg));
        }
    }
}
