package cn.uc.gamesdk;

/** Stand-in for the sign-in and billing SDK: the listener of its answers. */
public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
