package app.api.core;

import com.google.android.gms.common.api.Status;

import util.ApiExceptions;

public class ExceptionFactory implements ExceptionMapper {
    @Override
    public final Exception getException(Status status) {
        return ApiExceptions.fromStatus(status);
    }
}
