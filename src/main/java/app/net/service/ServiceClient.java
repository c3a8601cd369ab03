package app.net.service;

import app.base.callback.ApiClient;

/**
 * The client under the name some callers use; its service and apiService are ApiClient's.
 */
public class ServiceClient extends ApiClient {
}
