// Stand-in for the Honor support SDK's ApiClient (outside code): a service API with its Option type.
package sdk.support.api.client.base;

public interface ApiClient<TOption extends ApiClient.Option> {
    interface Option {
    }
}
