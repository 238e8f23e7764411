/*
 * Contract for sending a list of NonFatalEvent and reporting the outcome through the request
 * callbacks.
 */
package app.valralin;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import java.util.List;

import model.NonFatalEvent;

public interface NonFatalUploader {
   void upload(List<NonFatalEvent> valraLin, Request.Callbacks<RequestResponse, Throwable> onFinishedCallback);
}
