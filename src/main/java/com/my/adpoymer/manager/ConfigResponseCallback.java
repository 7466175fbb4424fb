/*
 * Handles the reply to a config request started by a ConfigLoader task and turns it into work for
 * that task's manager. A 200 reply with a body is kept on the manager as resultString and parsed.
 * When its status is 0, the cached config under the task's cache key is either refreshed in place
 * or replaced, depending on the stored cache version. A HandleTask carrying a config string is
 * then posted to the manager's handler, so handle runs on that handler's thread. Any non-200 reply
 * becomes an onAdFailed call on the listener registered for the task's key prefix and ad type
 * suffix.
 */
package com.my.adpoymer.manager;

import java.util.UUID;

import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.manager.BaseAdManager.ConfigLoader;
import com.my.adpoymer.model.ApiResponse;
import com.my.adpoymer.net.HttpResponse;
import com.my.adpoymer.net.ResponseCallback;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.util.SpUtil;

public class ConfigResponseCallback implements ResponseCallback<HttpResponse> {

      /**
       * Every branch reads the manager, context, cache key, key prefix, suffix and index from this
       * task through ConfigLoader's static accessors.
       */
      private final BaseAdManager.ConfigLoader task;

      public ConfigResponseCallback(BaseAdManager.ConfigLoader task) {
          this.task = task;
      }

      @Override
      public void onResponse(HttpResponse httpResponse) {
          // Only status 200 goes down the config path; a 200 with a null body posts nothing and
          // calls no listener.
          if (httpResponse.statusCode == 200) {
              if (httpResponse.body != null) {
                  ConfigLoader.getManager(task).resultString = httpResponse.body;
                  try {
                      ApiResponse apiResponse = JsonUtil.fromJson(ConfigLoader.getManager(task).resultString, ApiResponse.class);
                      if (apiResponse.getStatus() == 0) {
                          String requestId = "";
                          // The stored version lives under the cache key plus "cv", so key K is
                          // versioned at Kcv. Equal versions mean the cached config body is reused
                          // and only its limit and save time change.
                          if (apiResponse.getCacheVersion() == SpUtil.getInt2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task) + "cv")) {
                              //如果配置版本是相同的,则只更新最大请求数
                              ApiResponse apiResponse1 = JsonUtil.fromJson(SpUtil.getString2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task)), ApiResponse.class);
                              apiResponse1.setLimit(apiResponse.getLimit());
                              apiResponse1.setSaveTime(System.currentTimeMillis());
                              // A fresh 32-character lowercase hex id is made only on this branch;
                              // the replace path posts with an empty request id.
                              requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                              //保存配置文件
                              SpUtil.putString2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task), JsonUtil.toJson(apiResponse1));
                          } else {
                              //版本号不相同,则覆盖原有配置
                              apiResponse.setSaveTime(System.currentTimeMillis());
                              //更新配置版本号
                              SpUtil.putInt2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task) + "cv", apiResponse.getCacheVersion());
                              //保存配置文件
                              SpUtil.putString2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task), JsonUtil.toJson(apiResponse));
                          }
                          // The task is posted with the stored config whenever the cache holds a
                          // non-empty string, so a just-saved config wins over the raw body; the
                          // raw body is only the fallback.
                          if (!"".equals(SpUtil.getString2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task)))) {
                              ConfigLoader.getManager(task).handler.post(new BaseAdManager.HandleTask((BaseAdManager) ConfigLoader.getManagerRef(task).get(), ConfigLoader.getContext(task), ConfigLoader.getKeyPrefix(task),
                                  SpUtil.getString2(ConfigLoader.getContext(task), ConfigLoader.getCacheKey(task)), ConfigLoader.getIndex(task), requestId));
                          } else {
                              ConfigLoader.getManager(task).handler.post(new BaseAdManager.HandleTask((BaseAdManager) ConfigLoader.getManagerRef(task).get(), ConfigLoader.getContext(task), ConfigLoader.getKeyPrefix(task), httpResponse.body,
                                  ConfigLoader.getIndex(task), ""));
                          }
                      } else {
                          // A non-zero status skips the cache entirely and hands the raw body on
                          // unchanged, with an empty request id.
                          ConfigLoader.getManager(task).handler.post(new BaseAdManager.HandleTask((BaseAdManager) ConfigLoader.getManagerRef(task).get(), ConfigLoader.getContext(task), ConfigLoader.getKeyPrefix(task), httpResponse.body,
                              ConfigLoader.getIndex(task), ""));
                      }
                  }catch (Exception e){
                      e.printStackTrace();
                      // The manager's handle reports a body it cannot read to the listener.
                      ConfigLoader.getManager(task).handler.post(new BaseAdManager.HandleTask((BaseAdManager) ConfigLoader.getManagerRef(task).get(), ConfigLoader.getContext(task), ConfigLoader.getKeyPrefix(task), httpResponse.body,
                          ConfigLoader.getIndex(task), ""));
                  }
              }
          } else {
              // The suffix picks which listener map to search. No listener is called when the key
              // prefix has no entry, and an unknown suffix is only logged.
              if (ConfigLoader.getSuffix(task).equals("_banner")) {
                  if (ConfigLoader.getManager(task).bannerListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      // Banner and insert failures also raise the manager's static no-request flag
                      // before the listener hears of it; the other ad types set no flag here.
                      BaseAdManager.isNotRequestBanner = true;
                      ConfigLoader.getManager(task).bannerListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("banner acquire config failure");
                  }
              } else if (ConfigLoader.getSuffix(task).equals("_insert")) {
                  if (ConfigLoader.getManager(task).insertListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      BaseAdManager.isNotRequestInsert = true;
                      ConfigLoader.getManager(task).insertListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("insert acquire config failure");
                  }
              } else if (ConfigLoader.getSuffix(task).equals("_open")) {
                  if (ConfigLoader.getManager(task).spreadListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      ConfigLoader.getManager(task).spreadListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("sperad acquire config failure");
                  }
              } else if (ConfigLoader.getSuffix(task).equals("_natives")) {
                  if (ConfigLoader.getManager(task).nativeListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      ConfigLoader.getManager(task).nativeListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("native acquire config failure");
                  }
              } else if (ConfigLoader.getSuffix(task).equals("_video")) {
                  if (ConfigLoader.getManager(task).videoListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      ConfigLoader.getManager(task).videoListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("video acquire config failure");
                  }
              } else if (ConfigLoader.getSuffix(task).equals("_float")) {
                  if (ConfigLoader.getManager(task).floatWinListenerList.containsKey(ConfigLoader.getKeyPrefix(task))) {
                      ConfigLoader.getManager(task).floatWinListenerList.get(ConfigLoader.getKeyPrefix(task)).onAdFailed("float acquire config failure");
                  }
              } else {
                  Logger2.logInfo("error suffix");
              }
          }
      }
}
