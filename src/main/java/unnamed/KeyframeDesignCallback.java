package unnamed;

/**
 * Declares callbacks for reading and changing keyframes, attributes, tool position and transition
 * time. Keyframes and views are passed as plain Object, and several methods also take float or
 * String arrays alongside scalar arguments.
 */
public interface KeyframeDesignCallback {
    int designAccess(int action, String string, Object value, float[] data, int argType, float[] result, int length);
    float getKeyFramePosition(Object keyframe, int type, float x, float y);
    Object getKeyframeAtLocation(Object keyframe, float x, float y);
    Boolean getPositionKeyframe(Object keyframe, Object viewOb, float x, float y, String[] attr, float[] value);
    long getTransitionTimeMs();
    void setAttributes(int id, String string, Object value, Object userData);
    void setKeyFrame(Object keyframe, int pos, String tag, Object data);
    boolean setKeyFramePosition(Object keyframe, int type, int frame, float x, float y);
    void setToolPosition(float position);
}
