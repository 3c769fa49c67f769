package com.belvalin.ismileStudent.activity.course;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the knowledge list request and sends each UI update through uiHandler instead of
 * changing views here.
 */
class KnowlListLoadCallback implements RequestCallback{
    final LearnCourseDetailActivity.LoadKnowledgeTask task;

    KnowlListLoadCallback(LearnCourseDetailActivity.LoadKnowledgeTask task){
        this.task = task;
    }

    @Override
    public void onSuccess(String json){
        // Only the "200" branch parses the result. Any other code, a request error or an HTTP failure all
        // show the network error state.
        PacketJson packet = new PacketJson(json);

        // Code "200" marks a successful response.
        if(StringUtils.isEqual(packet.getCode(), "200")){
            // The list is stored before the UI task is posted, so the task runs after
            // knowledgeList is set.
            task.activity.knowledgeList =
                task.activity.gson.fromJson(packet.getResult(), new KnowlListTypeToken(this).getType());

            task.activity.uiHandler.post(new ShowKnowlEmptyTask(this));
        } else{
            task.activity.uiHandler.post(new ShowKnowlNetErrorOnCodeTask(this));
        }
    }

    @Override
    public void onError(RequestError error){
        task.activity.uiHandler.post(new ShowKnowlNetErrorOnErrorTask(this));
    }

    @Override
    public void onFailure(String message){
        task.activity.uiHandler.post(new ShowKnowlNetErrorOnFailureTask(this));
    }
}
