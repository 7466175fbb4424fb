package app.dorriren.web;

import app.openapi.request.BaseResponse;

/**
 * BSA API login return callback interface
 *
 */
public interface ApiHost {
    void onResponse(BaseResponse resp);
}
