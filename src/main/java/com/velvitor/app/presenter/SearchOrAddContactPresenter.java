/*
 * Searches contacts by name one page at a time and feeds the results to a view model. The page
 * number comes from viewModel.currentPage, with ten entries per page. The signed-in user's own
 * entry is removed from each page before viewModel.loadComplete receives it. A failure shows a
 * toast and leaves the view model untouched.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BasePresenter;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.bean.SearchContactBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.MyHttpUtil;
import com.velvitor.app.utils.ParameterizedTypeImpl;
import com.velvitor.app.utils.Params;
import com.velvitor.app.viewmodel.SearchOrAddContactViewModel;

import java.lang.reflect.Type;
import java.util.List;

public class SearchOrAddContactPresenter extends BasePresenter {
    private SearchOrAddContactViewModel viewModel;

    public SearchOrAddContactPresenter(FragmentActivity activity, SearchOrAddContactViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    public void searchContact(String searchText) {
        // The page number is read from the view model, so the caller must advance or reset it
        // before each call.
        Params params = Params.newParams()
                .put("searchText", searchText)
                .put("currentPage", String.valueOf(viewModel.currentPage))
                .put("pageSize", String.valueOf(10));

        Type type = new ParameterizedTypeImpl(BaseBean.class, new ParameterizedTypeImpl(List.class, SearchContactBean.class));
        MyHttpUtil.getInstance(activity).setUrl(UrlConfig.URL_SEARCH_CONTACT_BY_NAME)
                .setParams(params)
                .request(type, new DataCallback<BaseBean<List<SearchContactBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SearchContactBean>> baseBean) {
                        List<SearchContactBean> data = baseBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            SearchContactBean searchContactBean = data.get(i);
                            // Compares the result's user id, as text, with the stored uid for the
                            // signed-in account, and drops the entry if they match.
                            if (String.valueOf(searchContactBean.getUser().getUserid()).equals(AccountHelper.getUid(activity))) {
                                data.remove(searchContactBean);
                            }
                        }
                        // The view model gets the filtered page, which can hold fewer than ten
                        // entries even when more pages exist.
                        viewModel.loadComplete(data);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        // The server message is shown after a fixed failure prefix.
                        Toast.makeText(activity, "搜索失败，" + message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
