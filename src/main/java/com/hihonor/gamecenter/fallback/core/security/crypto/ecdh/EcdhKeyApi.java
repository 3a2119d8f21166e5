package com.hihonor.gamecenter.fallback.core.security.crypto.ecdh;

import com.hihonor.gamecenter.fallback.core.security.crypto.bean.KeyResponse;
import com.hihonor.gamecenter.fallback.core.config.SystemKeyBean;
import com.hihonor.gamecenter.fallback.core.config.TokenHolder;
import com.hihonor.net.http.Call;
import com.hihonor.net.http.annotation.Body;
import com.hihonor.net.http.annotation.Post;

public interface EcdhKeyApi {
    @Post("/dca/ecdh/access")
    Call<KeyResponse<SystemKeyBean>> requestEcdhKey(@Body TokenHolder token);
}
