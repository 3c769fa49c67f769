package com.belvalin.ismileStudent.activity.course;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyPathResult;
import com.belvalin.foundation_util.utils.StringUtils;

import java.util.List;

/**
 * Handles the study path request for one knowledge item and sends each UI update through
 * uiHandler.
 */
class StudyPathLoadCallback implements RequestCallback{
    final LearnCourseDetailActivity.LoadStudyPathsTask task;
    /**
     * Only ids[0] is read, so ids must hold at least one element.
     */
    final String[]             ids;

    StudyPathLoadCallback(LearnCourseDetailActivity.LoadStudyPathsTask task, String[] ids){
        this.task = task;
        this.ids    = ids;
    }

    @Override
    public void onSuccess(String json){
        PacketJson packet = new PacketJson(json);

        // Code "200" marks a successful response.
        if(StringUtils.isEqual(packet.getCode(), "200")){
            List<StudyPathResult> pathList =
                task.activity.gson.fromJson(packet.getResult(), new StudyPathTypeToken(this).getType());

            // The list is cached under ids[0]. KnowlItemClickListener checks pathsCache by
            // knowledge id, so a later click on the same item can skip the request.
            task.activity.pathsCache.put(ids[0], pathList);
            // Posts run in order, so the paths are shown and pathsLoading is cleared before the
            // next posted task.
            task.activity.uiHandler.post(new CacheAndShowStudyPathTask(this, pathList));

            task.activity.uiHandler.post(new ShowStudyPathEmptyTask(this));
        } else{
            // A non-200 code, a request error and an HTTP failure all show the same network error state.
            task.activity.uiHandler.post(new ShowStudyPathNetErrorOnCodeTask(this));
        }
    }

    @Override
    public void onError(RequestError error){
        task.activity.uiHandler.post(new ShowStudyPathNetErrorOnErrorTask(this));
    }

    @Override
    public void onFailure(String message){
        task.activity.uiHandler.post(new ShowStudyPathNetErrorOnFailureTask(this));
    }
}
