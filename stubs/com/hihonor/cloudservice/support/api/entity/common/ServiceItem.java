// Stand-in for the Honor cloud service SDK's ServiceItem (outside code): an entry of a ServiceProfile's services.
package com.hihonor.cloudservice.support.api.entity.common;

public class ServiceItem {
}
