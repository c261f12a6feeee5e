/*
 * Callback that receives loaded lists of alerts, face images and face tags.
 */
package com.dorvania.yicamera.facetag;

import java.util.List;

public interface FaceTagListener {
    void onAlertsLoaded(List<FaceTagAlert> faceTagAlerts);
    void onFaceImagesLoaded(List<FaceImage> faceImages);
    void onFaceTagsLoaded(List<FaceTag> faceTags);
}
