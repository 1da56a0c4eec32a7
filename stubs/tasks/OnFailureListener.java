// Stand-in for the Huawei task API's failure listener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
