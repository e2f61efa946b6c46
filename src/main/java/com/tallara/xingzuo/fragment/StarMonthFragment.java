/*
 * Shows one month's forecast taken from a StarMonth in the fragment arguments. onCreateView
 * inflates fragment_month, bindViews looks up the rating bars, text views and list inside that
 * view, and initData copies the bean's values into them. Each step needs the one before it: the
 * private findViewById reads rootView, and initData writes to fields that bindViews fills. The
 * list gets four entries, each pairing a title, a text from the bean and a drawable, and is shown
 * through StarCharacterAdapter.
 */
package com.tallara.xingzuo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.ui.XLHRatingBar;
import com.common.utils.GlobalUtil;
import com.common.utils.bean.StarCharacterShowBean;
import com.common.utils.bean.StarMonth;
import com.velrivex.xingzuo.R;
import com.tallara.xingzuo.adapter.StarCharacterAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarMonthFragment extends Fragment {

    private XLHRatingBar mZhongheRb;
    private XLHRatingBar mChaiyunRb;
    private XLHRatingBar mGongzuoRb;
    private XLHRatingBar mAiqingRb;
    private TextView mGuirenStar;
    private TextView mXinyunColor;
    private TextView mLuckNumber;
    private TextView mHealth;
    /**
     * good and bad are bound to the luck_time and notice views, and initData fills them with the
     * month's advantage and weakness texts.
     */
    TextView good;
    TextView bad;
    private ListView mContent_list;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it a second time.
        rootView = inflater
                .inflate(R.layout.fragment_month, container, false);
        bindViews();
        initData();
        return rootView;
    }

    private void initData() {
        // With no arguments nothing is filled in, and the views keep whatever the layout gives
        // them.
        if (getArguments() != null) {
            // The bundle must hold a StarMonth under "star.month". If that entry is absent,
            // starMonth is null and the next line throws.
            StarMonth starMonth = ((StarMonth) getArguments().getSerializable("star.month"));
            mZhongheRb.setCountSelected(starMonth.getSummary_star());
            mChaiyunRb.setCountSelected(starMonth.getMoney_star());
            mAiqingRb.setCountSelected(starMonth.getLove_star());
            mGongzuoRb.setCountSelected(starMonth.getWork_star());
            mGuirenStar.setText(starMonth.getGrxz());
            mLuckNumber.setText(starMonth.getYfxz());
            mXinyunColor.setText(starMonth.getXrxz());
            mHealth.setText(starMonth.getLucky_direction());
            good.setText(starMonth.getMonth_advantage());
            bad.setText(starMonth.getMonth_weakness());

            // The loop runs positions 0 to 3 and the switch adds one entry per position, so the
            // list order is fixed as general, love, work, wealth. The adapter shows the entries in
            // that order.
            List<StarCharacterShowBean> showList = new ArrayList<StarCharacterShowBean>();
            for (int position = 0; position < 4; position++) {
                switch (position) {
                    case 0:
                        showList.add(new StarCharacterShowBean("综合运势", starMonth.getGeneral_txt(), getResources().getDrawable(R.drawable.sc1)));
                        break;
                    case 1:
                        // Spaces are stripped from the love text, so "a b c" becomes "abc". If the
                        // bean returns null for this text, the call throws, while the general and
                        // wealth texts are passed on unchanged.
                        showList.add(new StarCharacterShowBean("爱情运势", starMonth.getLove_txt().replace(" ",""), getResources().getDrawable(R.drawable.sc2)));
                        break;

                    case 2:
                        // The work text loses both spaces and tabs, so "a b\tc" becomes "abc".
                        showList.add(new StarCharacterShowBean("工作运势", starMonth.getWork_txt().replace(" ","").replace("\t",""), getResources().getDrawable(R.drawable.sc3)));
                        break;
                    case 3:
                        showList.add(new StarCharacterShowBean("财富运势", starMonth.getMoney_txt(), getResources().getDrawable(R.drawable.sc4)));
                        break;
                }
            }
            StarCharacterAdapter adapter = new StarCharacterAdapter(getActivity(), showList);
            mContent_list.setAdapter(adapter);
            // This runs after setAdapter, so the call sees an adapter that already holds all four
            // entries.
            GlobalUtil.setListViewHeightWithText(mContent_list);
        }

    }

    private void bindViews() {
        mZhongheRb = (XLHRatingBar) findViewById(R.id.zhongheRb);
        mChaiyunRb = (XLHRatingBar) findViewById(R.id.chaiyunRb);
        mGongzuoRb = (XLHRatingBar) findViewById(R.id.gongzuoRb);
        mAiqingRb = (XLHRatingBar) findViewById(R.id.aiqingRb);
        mGuirenStar = (TextView) findViewById(R.id.guirenStar);
        mXinyunColor = (TextView) findViewById(R.id.xinyunColor);
        mLuckNumber = (TextView) findViewById(R.id.luckNumber);
        mHealth = (TextView) findViewById(R.id.health);
        mContent_list = (ListView) findViewById(R.id.content_list);
        good = (TextView) findViewById(R.id.luck_time);
        bad = (TextView) findViewById(R.id.notice);


    }



    /**
     * Searches only inside rootView. onCreateView must assign rootView first; called before that,
     * this throws a NullPointerException.
     */
    private View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
