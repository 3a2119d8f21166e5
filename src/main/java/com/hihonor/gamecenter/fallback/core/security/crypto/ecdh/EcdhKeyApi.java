/*
 * Retrofit call that posts the client public key, wrapped in a TokenHolder, to the ECDH access
 * path and returns the server key in a KeyResponse.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.ecdh;

import com.hihonor.gamecenter.fallback.core.security.crypto.bean.KeyResponse;
import com.hihonor.gamecenter.fallback.core.config.SystemKeyBean;
import com.hihonor.gamecenter.fallback.core.config.TokenHolder;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EcdhKeyApi {
    @POST("/dca/ecdh/access")
    Call<KeyResponse<SystemKeyBean>> requestEcdhKey(@Body TokenHolder token);
}
