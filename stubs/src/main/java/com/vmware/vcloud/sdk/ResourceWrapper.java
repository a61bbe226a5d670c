// Stand-in base of the vCloud SDK's resource classes: a snapshot of one resource of the stand-in
// director, taken when the object is fetched, as a REST GET would give it.
package com.vmware.vcloud.sdk;

public abstract class ResourceWrapper<T> {

	protected final VcloudClient client;
	private final T resource;

	protected ResourceWrapper(VcloudClient client, T resource) {
		this.client = client;
		this.resource = JAXBUtil.copy(resource);
	}

	public T getResource() {
		return resource;
	}
}
