/*
 * Click handler that opens CompanyIntroduceActivity with the company's details copied into seven
 * string extras. The Company object is captured when the listener is built, so later changes to
 * the activity's data are not reflected.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.Company;
import cn.zenvinex.yiliaoq.util.FormatUtil;

//公司介绍
class CompanyIntroClickListener implements View.OnClickListener {

    private final Company company;
    final ExhibisionDetailActivity activity;

    CompanyIntroClickListener(ExhibisionDetailActivity activity, Company company) {
        this.activity = activity;
        this.company = company;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CompanyIntroduceActivity.class);

        // Each field goes through FormatUtil.nullToEmpty before it is put. The keys comName
        // through comWeb are the names the introduction screen must read back.
        intent.putExtra("comName", FormatUtil.nullToEmpty(company.comName));
        intent.putExtra("comIcon", FormatUtil.nullToEmpty(company.comIcon));
        intent.putExtra("comDesc", FormatUtil.nullToEmpty(company.comDesc));
        intent.putExtra("comTel", FormatUtil.nullToEmpty(company.comTel));
        intent.putExtra("comAddr", FormatUtil.nullToEmpty(company.comAddr));
        intent.putExtra("comFax", FormatUtil.nullToEmpty(company.comFax));
        intent.putExtra("comWeb", FormatUtil.nullToEmpty(company.comWeb));

        activity.startActivity(intent);
    }
}
