/*
 * Fetches the first page of up to 50 live rooms and converts each item into a RoomInfoJson for a
 * LiveListView. A success always reaches showRoomList, even with an empty list. A failure passes
 * the error code and a null list instead.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.zhibo.utils.qcloud.model.RoomInfoJson;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LiveListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在直播的房间列表（cseLiveroom/getLiveroomList），转成 RoomInfoJson 交给界面切换房间
 */
public class LiveListViewHelper {

    /**
     * This is sent as pageSize, with currentPage fixed at 1.
     */
    private static final int PAGE_SIZE = 50;

    private LiveListView mView;

    public LiveListViewHelper(LiveListView view) {
        mView = view;
    }

    public void getPageData() {
        Api.getDataService()
                .getZhiBoLiveData(ParamMap.newInstance()
                        .put("currentPage", "1")
                        .put("pageSize", String.valueOf(PAGE_SIZE))
                        .generate())
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LiveRoonListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LiveRoonListBean>> bean) {
                        ArrayList<RoomInfoJson> rooms = new ArrayList<>();
                        // A null data list gives the view an empty, non-null list.
                        if (bean.getData() != null) {
                            for (LiveRoonListBean room : bean.getData()) {
                                RoomInfoJson.InfoEntity info = new RoomInfoJson.InfoEntity();
                                // threeroomid becomes the room number that a switch later joins,
                                // and linenum becomes the member count.
                                info.setRoomnum(room.getThreeroomid());
                                info.setMemsize(room.getLinenum());
                                RoomInfoJson json = new RoomInfoJson();
                                // uniqueid is stored as the host id that identifies the room's
                                // host.
                                json.setHostId(room.getUniqueid());
                                json.setInfo(info);
                                rooms.add(json);
                            }
                        }
                        // Success passes 0 where the error path passes the server's code.
                        mView.showRoomList(new UserServerHelper.RequestBackInfo(0), rooms);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On error the view gets null rooms, so it must handle null apart from an
                        // empty list.
                        mView.showRoomList(new UserServerHelper.RequestBackInfo(code), null);
                    }
                });
    }
}
