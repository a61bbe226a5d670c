/*
 * Wraps vCloud Director SDK calls in static lookups that resolve organizations, VDCs, vApps,
 * vCenter servers, datastores, ESX hosts, storage profiles and users from names, ids, hrefs or
 * moRefs. The name lookups chain: findVApp calls findVDC, which calls findOrg, and each returns
 * null with an error log when a reference is not found. The query methods send a filtered,
 * name-sorted request for page 1 of at most 100 results through the admin extension query service,
 * and most return only the first match. The datastore helpers fetch every datastore the admin
 * extension knows and keep those whose vCenter href and moRef match. Storage profile work pairs
 * VDC profiles with provider VDC profiles by name, then resolves their datastores either through
 * the vCenter storage profile or through the whole provider VDC.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.vmware.vcloud.api.rest.schema.QueryResultAdminOrgVdcStorageProfileRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminUserRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminVAppRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultAdminVdcRecordType;
import com.vmware.vcloud.api.rest.schema.QueryResultHostRecordType;
import com.vmware.vcloud.api.rest.schema.ReferenceType;
import com.vmware.vcloud.api.rest.schema.extension.VMWStorageProfileType;
import com.vmware.vcloud.api.rest.schema.extension.VimObjectRefType;
import com.vmware.vcloud.sdk.Expression;
import com.vmware.vcloud.sdk.Filter;
import com.vmware.vcloud.sdk.Organization;
import com.vmware.vcloud.sdk.QueryParams;
import com.vmware.vcloud.sdk.RecordResult;
import com.vmware.vcloud.sdk.ReferenceResult;
import com.vmware.vcloud.sdk.VCloudException;
import com.vmware.vcloud.sdk.Vapp;
import com.vmware.vcloud.sdk.VcloudClient;
import com.vmware.vcloud.sdk.Vdc;
import com.vmware.vcloud.sdk.admin.AdminVdc;
import com.vmware.vcloud.sdk.admin.AdminVdcStorageProfile;
import com.vmware.vcloud.sdk.admin.ProviderVdc;
import com.vmware.vcloud.sdk.admin.extensions.ExtensionQueryService;
import com.vmware.vcloud.sdk.admin.extensions.VMWDatastore;
import com.vmware.vcloud.sdk.admin.extensions.VMWHost;
import com.vmware.vcloud.sdk.admin.extensions.VMWProviderVdc;
import com.vmware.vcloud.sdk.admin.extensions.VMWProviderVdcStorageProfile;
import com.vmware.vcloud.sdk.admin.extensions.VMWVimServer;
import com.vmware.vcloud.sdk.admin.extensions.VcloudAdminExtension;
import com.vmware.vcloud.sdk.constants.query.ExpressionType;
import com.vmware.vcloud.sdk.constants.query.FilterType;
import com.vmware.vcloud.sdk.constants.query.QueryAdminOrgVdcStorageProfileField;
import com.vmware.vcloud.sdk.constants.query.QueryAdminUserField;
import com.vmware.vcloud.sdk.constants.query.QueryAdminVAppField;
import com.vmware.vcloud.sdk.constants.query.QueryAdminVdcField;
import com.vmware.vcloud.sdk.constants.query.QueryHostField;
import com.vmware.vcloud.sdk.constants.query.QueryRecordType;
import com.vmware.vcloud.sdk.constants.query.QueryReferenceType;
import com.vmware.vcloud.sdk.constants.query.QueryVAppField;
import com.vmware.vcloud.sdk.constants.query.SortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.log4j.Logger;

//helper class to get vCloud model and wrap the vCloud SDK
public class VCloudSDKHelper {
	/**
	 * The class's only shared field; every method is a static helper that keeps no state between
	 * calls.
	 */
	private static Logger logger = Logger.getLogger(VCloudSDKHelper.class);

	/**
	 * Returns null without any request when client is null or orgName is null or empty. An unknown
	 * name is logged and also gives null rather than an exception; only SDK failures propagate as
	 * VCloudException.
	 */
	public static Organization findOrg(VcloudClient client, String orgName)
			throws VCloudException {
		logger.debug(String.format("orgName = %s", orgName));

		Organization org = null;
		if (client != null && orgName != null && !orgName.isEmpty()) {
			ReferenceType orgRef = client.getOrgRefByName(orgName);
			if (orgRef == null)
				logger.error(String
						.format("No such Org orgName = %s", orgName));
			else
				org = Organization.getOrganizationByReference(client, orgRef);
		}
		return org;
	}

	/**
	 * Resolves the org through findOrg first. A missing org gives null here without a second log
	 * line, because findOrg already logged it; a missing VDC name is logged and also gives null.
	 */
	public static Vdc findVDC(VcloudClient client, String orgName,
			String vdcName) throws VCloudException {
		Vdc vdc = null;
		logger.debug(String.format("orgName = %s, vdcName = %s", orgName,
				vdcName));
		Organization org = findOrg(client, orgName);
		if (org != null) {
			ReferenceType vdcRef = org.getVdcRefByName(vdcName);
			if (vdcRef == null)
				logger.error(String.format(
						"No such Vdc orgName = %s, vdcName = %s", orgName,
						vdcName));
			else
				vdc = Vdc.getVdcByReference(client, vdcRef);
		}
		return vdc;
	}

	/**
	 * Last link of the name chain findOrg, findVDC, findVApp. A miss at any level ends in null, so
	 * callers must check for null rather than catch an exception.
	 */
	public static Vapp findVApp(VcloudClient client, String orgName,
			String vdcName, String vappName) throws VCloudException {
		Vapp vapp = null;
		logger.debug(String.format(
				"orgName = %s, vdcName = %s, vappName = %s", orgName, vdcName,
				vappName));
		Vdc vdc = findVDC(client, orgName, vdcName);
		if (vdc != null) {
			ReferenceType vappRef = vdc.getVappRefByName(vappName);
			if (vappRef == null)
				logger.error(String
						.format("No such Vapp orgName = %s, vdcName = %s, vappName = %s",
								orgName, vdcName, vappName));
			else
				vapp = Vapp.getVappByReference(client, vappRef);
		}
		return vapp;
	}

	/**
	 * client is used without a null check here, unlike findOrg. Each org is fetched with its own
	 * request. The order follows the values of the returned HashMap, so it is unspecified, and the
	 * list is empty when there are no org refs.
	 */
	public static List<Organization> getOrgs(VcloudClient client)
			throws VCloudException {
		ArrayList<Organization> orgList = new ArrayList<Organization>();

		HashMap<String, ReferenceType> orgsMap = client.getOrgRefsByName();
		if (orgsMap != null && !orgsMap.isEmpty()) {
			for (ReferenceType orgRef : orgsMap.values()) {
				Organization org = Organization.getOrganizationByReference(
						client, orgRef);
				if (org != null)
					orgList.add(org);
			}
		}
		return orgList;
	}

	/**
	 * A null org gives an empty list. Each VDC is fetched separately, and per-VDC failures are
	 * caught below so that one unreadable VDC does not abort the whole listing.
	 */
	public static List<Vdc> getVDCs(VcloudClient client, Organization org)
			throws VCloudException {
		ArrayList<Vdc> vdcList = new ArrayList<Vdc>();
		if (org != null) {
			HashMap<String, ReferenceType> vdcMap = org.getVdcRefsByName();
			if (vdcMap != null && !vdcMap.isEmpty()) {
				for (ReferenceType vdcRef : vdcMap.values()) {
					Vdc vdc = null;
					try {
						vdc = Vdc.getVdcByReference(client, vdcRef);
					} catch (Exception e) {
						logger.error(String.format(
								"Failed to getVdcByReference. name = %s, id = %s",
								vdcRef.getName(), vdcRef.getId()), e);
					}
					if (vdc != null)
						vdcList.add(vdc);
				}
			}
		}
		return vdcList;
	}

	/**
	 * Unlike getVDCs, a failure fetching any single vApp propagates and discards the partly built
	 * list.
	 */
	public static List<Vapp> getVApps(VcloudClient client, Vdc vdc)
			throws VCloudException {
		ArrayList<Vapp> vappList = new ArrayList<Vapp>();
		if (vdc != null) {
			HashMap<String, ReferenceType> vappMap = vdc.getVappRefsByName();
			if (vappMap != null && !vappMap.isEmpty()) {
				for (ReferenceType vappRef : vappMap.values()) {
					Vapp vapp = Vapp.getVappByReference(client, vappRef);
					if (vapp != null)
						vappList.add(vapp);
				}
			}
		}
		return vappList;
	}

	/**
	 * Follows the VDC's resource pool vim ref to its vCenter server ref. The result is null when
	 * the VDC, the pool ref or the server ref is missing.
	 */
	public static VMWVimServer getVCenterOfVdc(VcloudClient client, Vdc vdc)
			throws VCloudException {
		VMWVimServer result = null;
		if (vdc != null && vdc.getResourcePoolVimRef() != null
				&& vdc.getResourcePoolVimRef().getVimServerRef() != null) {

			VMWVimServer vimServer = VMWVimServer.getVMWVimServerByReference(
					client, vdc.getResourcePoolVimRef().getVimServerRef());

			if (vimServer != null)
				result = vimServer;
		}
		return result;
	}

	/**
	 * Looks up a vApp record by id. An empty list of records gives null, and the id filter makes
	 * the name sort matter only if several records match, in which case the alphabetically first
	 * is returned.
	 */
	public static QueryResultAdminVAppRecordType queryVApp(VcloudClient client,
			String vAppId) throws VCloudException {
		QueryResultAdminVAppRecordType result = null;
		if (vAppId != null && !vAppId.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(QueryVAppField.ID, vAppId,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryAdminVAppField, SortType> sortFields = new LinkedHashMap<QueryAdminVAppField, SortType>();
			sortFields.put(QueryAdminVAppField.NAME, SortType.SORT_ASC);

			QueryParams<QueryAdminVAppField> queryParams = new QueryParams<QueryAdminVAppField>();
			// Only page 1 of at most 100 records is requested; later pages are never fetched.
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			RecordResult<QueryResultAdminVAppRecordType> recordResult = queryService
					.queryRecords(QueryRecordType.ADMINVAPP, queryParams);

			if (recordResult != null && recordResult.getRecords() != null
					&& !recordResult.getRecords().isEmpty()) {
				result = recordResult.getRecords().get(0);
			}
		}
		return result;
	}

	/**
	 * Loads every datastore known to the admin extension, one request per ref, and keeps those
	 * that appear in the profile's datastore list. Example: if the profile lists (server href vc1,
	 * moRef datastore-12), only the datastore whose vim ref has server href vc1 and moRef
	 * datastore-12 is added.
	 */
	protected static List<VMWDatastore> getDatastoresOfVmwStorageProfile(
			VcloudClient client, VMWStorageProfileType vmwStorageProfile)
			throws VCloudException {
		List<VMWDatastore> result = new ArrayList<VMWDatastore>();
		VcloudAdminExtension extension = client.getVcloudAdminExtension();
		List<ReferenceType> vmwDsRefs = extension.getVMWDatastoreRefs(); 
		VMWDatastore vmwDs;
		
		// Throws if the profile or its datastore refs are null.
		List<VimObjectRefType> dsRefs = vmwStorageProfile.getDataStoreRefs().getVimObjectRef();
		// TODO: This is not efficient
		if (vmwDsRefs != null) {
			// Cost is one fetch per datastore plus a scan of the profile's refs for each one, so
			// the work grows with the product of the two counts.
			for(ReferenceType vmwDsRef: vmwDsRefs) {
				vmwDs = VMWDatastore.getVMWDatastoreByReference(client, vmwDsRef);
				for (VimObjectRefType dsRef: dsRefs){
					// Both the server href and the moRef must match, because a vSphere moRef is
					// only unique within one vCenter and the same moRef can appear on another
					// server.
					if (dsRef.getVimServerRef().getHref().equals(vmwDs.getDatastoreVimRef().getVimServerRef().getHref()) &&
							dsRef.getMoRef().equals(vmwDs.getDatastoreVimRef().getMoRef())){
						result.add(vmwDs);
						// Stops at the first matching profile ref, so a datastore is added at most
						// once even if the profile lists it twice.
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Same matching as getDatastoresOfVmwStorageProfile, but against the values of the provider
	 * VDC's moRef-keyed map of datastore vim refs. Every datastore in the extension is fetched
	 * before it is compared.
	 */
	protected static List<VMWDatastore> getDatastoresOfVmwProviderVdc(
			VcloudClient client, VMWProviderVdc vmwPVdc) throws VCloudException {
		List<VMWDatastore> result = new ArrayList<VMWDatastore>();
		VcloudAdminExtension extension = client.getVcloudAdminExtension();
		HashMap<String, VimObjectRefType> spDSRefsMap = vmwPVdc.getDatastoreVimRefsByMoref();
		List<ReferenceType> allDSRefs = extension.getVMWDatastoreRefs();
		VMWDatastore allDS;
		
		// allDSRefs is iterated without the null check used in the other datastore helpers.
		for(ReferenceType allDSRef : allDSRefs){
			allDS = VMWDatastore.getVMWDatastoreByReference(client, allDSRef);
			for(VimObjectRefType spDSRef : spDSRefsMap.values()){
				if (spDSRef.getVimServerRef().getHref().equals(allDS.getDatastoreVimRef().getVimServerRef().getHref()) &&
						spDSRef.getMoRef().equals(allDS.getDatastoreVimRef().getMoRef())){
					result.add(allDS);
					break;
				}
			}
		}
 		return result;
	}
	
	/**
	 * Keeps the datastores whose vim server href equals the href of the given vCenter's own
	 * resource. Every datastore in the extension is fetched to decide this.
	 */
	protected static List<VMWDatastore> getDatastoresOfVCenter(
			VcloudClient client, VMWVimServer vimServer) throws VCloudException {
		List<VMWDatastore> result = new ArrayList<VMWDatastore>();

		VcloudAdminExtension extension = client.getVcloudAdminExtension();
		List<ReferenceType> vmwDsRefs = extension.getVMWDatastoreRefs();
		VMWDatastore vmwDs;
		if (vmwDsRefs != null) {
			for (ReferenceType vmwDsRef : vmwDsRefs) {
				vmwDs = VMWDatastore.getVMWDatastoreByReference(client, vmwDsRef);
				if (vmwDs.getDatastoreVimRef().getVimServerRef().getHref().equals(vimServer.getResource().getHref())) {
					result.add(vmwDs);
				}
			}
		}
		return result;
	}

	/**
	 * Linear scan over getDatastoresOfVCenter, so every datastore in the extension is fetched. It
	 * compares the resource's vim object moRef and returns the first match, or null when none
	 * matches; a null moRef never matches.
	 */
	public static VMWDatastore getDatastoreByMoRef(VcloudClient client,
			VMWVimServer vimServer, String moRef) throws VCloudException {
		VMWDatastore result = null;
		

		List<VMWDatastore> vmwDatastores = getDatastoresOfVCenter(client,
				vimServer);
		for (VMWDatastore ds : vmwDatastores) {
			if (ds.getResource().getVimObjectRef().getMoRef().equals(moRef)) {
				result = ds;
				break;
			}
		}

		return result;
	}

	/**
	 * Fetches each host the vCenter lists by name. Hosts that come back null or without a resource
	 * are dropped, so the list may be shorter than the vCenter's host map.
	 */
	protected static List<VMWHost> getESXHostsOfVCenter(VcloudClient client,
			VMWVimServer vimServer) throws VCloudException {
		List<VMWHost> result = new ArrayList<VMWHost>();
		// TODO: Include invalid host?
		HashMap<String, ReferenceType> vmwHostRefsByName = vimServer.getVMWHostRefsByName();
		VMWHost vmwHost;
		for (ReferenceType ref : vmwHostRefsByName.values()) {
			vmwHost = VMWHost.getVMWHostByReference(client, ref);
			if (vmwHost != null && vmwHost.getResource() != null) {
				result.add(vmwHost);
			}
		}
		return result;
	}

	/**
	 * Compares each host's getVmMoRef with moRef and returns the first match, or null. This relies
	 * on getESXHostsOfVCenter having already skipped hosts with a null resource.
	 */
	public static VMWHost getESXHostByMoRef(VcloudClient client,
			VMWVimServer vimServer, String moRef) throws VCloudException {
		VMWHost result = null;

		List<VMWHost> hosts = getESXHostsOfVCenter(client, vimServer);
		for (VMWHost host : hosts) {
			if (host.getResource().getVmMoRef().equals(moRef)) {
				result = host;
				break;
			}
		}

		return result;
	}

	/**
	 * Walks from VDC to admin VDC to provider VDC to extension provider VDC, then pairs each VDC
	 * storage profile with the provider profile of the same name, compared case-sensitively. Both
	 * lists are appended in step, so index i of the result matches the i-th profile appended to
	 * vdcStorageProfiles. That list belongs to the caller, is never cleared, and must be
	 * modifiable. Example: VDC profiles [Gold, Silver] and provider profiles [Silver, Gold,
	 * Bronze] give [Gold, Silver] in both lists; a VDC profile with no same-named provider profile
	 * is skipped in both.
	 */
	public static List<VMWProviderVdcStorageProfile> getVmwProviderStorageProfilesOfVDC(
			VcloudClient client, Vdc vdc,
			List<AdminVdcStorageProfile> vdcStorageProfiles)
			throws VCloudException {
		List<VMWProviderVdcStorageProfile> result = new ArrayList<VMWProviderVdcStorageProfile>();
		// TODO: Not efficient to query providerVdc again and again
		AdminVdc adminVdc = AdminVdc.getAdminVdcById(client,
				vdc.getResource().getId());
		ProviderVdc providerVdc = ProviderVdc.getProviderVdcByReference(client,
				adminVdc.getProviderVdcRef());
		VMWProviderVdc vmwPVdc = VMWProviderVdc.getVMWProviderVdcById(client,
				providerVdc.getResource().getId());
		List<ReferenceType> providerVdcStorageProfileRefs = vmwPVdc
				.getVMWProviderVdcStorageProfileRefs();
		for (ReferenceType vdcStorageProfileRef : adminVdc
				.getAdminVdcStorageProfileRefs()) {
			for (ReferenceType providerVdcStorageProfileRef : providerVdcStorageProfileRefs) {
				if (vdcStorageProfileRef.getName().equals(
						providerVdcStorageProfileRef.getName())) {
					VMWProviderVdcStorageProfile vmwPVdcSP = VMWProviderVdcStorageProfile
							.getVMWProviderVdcStorageProfileByReference(client,
									providerVdcStorageProfileRef);
					result.add(vmwPVdcSP);
					AdminVdcStorageProfile vdcStorageProfile = AdminVdcStorageProfile
							.getAdminVdcStorageProfileByReference(client,
									vdcStorageProfileRef);
					vdcStorageProfiles.add(vdcStorageProfile);
					// Only the first provider profile with a matching name is paired, so each VDC
					// profile adds at most one entry to each list.
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Reads the vCenter storage profile ref from the provider VDC storage profile, loads that
	 * vCenter, and returns the vCenter storage profile with the same moRef. The result is null
	 * when there is no vim storage profile ref or no moRef matches.
	 */
	public static VMWStorageProfileType convertStorageProfile(
			VcloudClient client,
			VMWProviderVdcStorageProfile vmwProviderVdcStorageProfile)
			throws VCloudException {
		VMWStorageProfileType result = null;

		VimObjectRefType vimObjectRef = vmwProviderVdcStorageProfile
				.getResource().getVimStorageProfile();
		if (vimObjectRef != null) {
			VMWVimServer vimServer = VMWVimServer
					.getVMWVimServerByReference(client,
							vimObjectRef.getVimServerRef());
			List<VMWStorageProfileType> list = vimServer
					.getVMWStorageProfiles();
			for (VMWStorageProfileType item : list) {
				if (item.getMoRef().equals(vimObjectRef.getMoRef())) {
					result = item;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Uses one of two paths. If the provider profile names a vCenter storage profile, its
	 * datastores come from that profile. If it does not, the result falls back to every datastore
	 * of the owning provider VDC.
	 */
	public static List<VMWDatastore> getDatastoresOfVmwProviderVdcStorageProfile(
			VcloudClient client, VMWProviderVdcStorageProfile sp)
			throws VCloudException {
		List<VMWDatastore> result = new ArrayList<VMWDatastore>();

		VimObjectRefType vimObjectRef = sp.getResource().getVimStorageProfile();
		if (vimObjectRef != null) {
			VMWStorageProfileType vmwStorageProfile = convertStorageProfile(
					client, sp);
			// No vCenter profile has the matching moRef: no datastores.
			if (vmwStorageProfile != null) {
				result.addAll(getDatastoresOfVmwStorageProfile(client,
						vmwStorageProfile));
			}
		} else {
			VMWProviderVdc vmwPVdc = VMWProviderVdc
					.getVMWProviderVdcByReference(client,
							sp.getVMWProviderVdcReference());
			result.addAll(getDatastoresOfVmwProviderVdc(client, vmwPVdc));
		}

		return result;
	}

	/**
	 * Queries references, not records, by storage profile id and fetches the first one as a full
	 * AdminVdcStorageProfile. It returns null when the id is empty or nothing matches.
	 */
	public static AdminVdcStorageProfile queryAdminVDCStorageProfile(
			VcloudClient client, String storageProfileId)
			throws VCloudException {
		AdminVdcStorageProfile result = null;
		if (storageProfileId != null && !storageProfileId.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(
					QueryAdminOrgVdcStorageProfileField.ID, storageProfileId,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryAdminOrgVdcStorageProfileField, SortType> sortFields = new LinkedHashMap<QueryAdminOrgVdcStorageProfileField, SortType>();
			sortFields.put(QueryAdminOrgVdcStorageProfileField.NAME,
					SortType.SORT_ASC);

			QueryParams<QueryAdminOrgVdcStorageProfileField> queryParams = new QueryParams<QueryAdminOrgVdcStorageProfileField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			ReferenceResult referenceResult = queryService.queryReferences(
					QueryReferenceType.ADMINORGVDCSTORAGEPROFILE, queryParams);

			if (referenceResult != null
					&& referenceResult.getReferences() != null
					&& !referenceResult.getReferences().isEmpty()) {
				ReferenceType ref = referenceResult.getReferences().get(0);
				// point the reference at the admin API
				ref.setHref(ref.getHref().replace("api/vdcStorageProfile",
						"api/admin/vdcStorageProfile"));
				result = AdminVdcStorageProfile
						.getAdminVdcStorageProfileByReference(client, ref);
			}
		}
		return result;
	}

	/**
	 * Same id filter as queryAdminVDCStorageProfile, but returns the first raw query record
	 * instead of fetching the profile object. It returns null when the id is empty or nothing
	 * matches.
	 */
	public static QueryResultAdminOrgVdcStorageProfileRecordType queryVDCStorageProfile(
			VcloudClient client, String storageProfileId)
			throws VCloudException {
		QueryResultAdminOrgVdcStorageProfileRecordType result = null;
		if (storageProfileId != null && !storageProfileId.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(
					QueryAdminOrgVdcStorageProfileField.ID, storageProfileId,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryHostField, SortType> sortFields = new LinkedHashMap<QueryHostField, SortType>();
			sortFields.put(QueryHostField.NAME, SortType.SORT_ASC);

			QueryParams<QueryHostField> queryParams = new QueryParams<QueryHostField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			RecordResult<QueryResultAdminOrgVdcStorageProfileRecordType> recordResult = queryService
					.queryRecords(QueryRecordType.ADMINORGVDCSTORAGEPROFILE,
							queryParams);

			if (recordResult != null && recordResult.getRecords() != null
					&& !recordResult.getRecords().isEmpty()) {
				result = recordResult.getRecords().get(0);
			}
		}

		return result;
	}

	/**
	 * Takes the provider VDC storage profile ref from the VDC profile, rewrites its path, and
	 * fetches it as the extension type. A null vdcStorageProfile gives null.
	 */
	public static VMWProviderVdcStorageProfile getVmwProviderVdcStorageProfile(
			VcloudClient client, AdminVdcStorageProfile vdcStorageProfile)
			throws VCloudException {
		VMWProviderVdcStorageProfile result = null;
		if (vdcStorageProfile != null) {

			ReferenceType ref = vdcStorageProfile.getResource()
					.getProviderVdcStorageProfile();
			// point the reference at the admin extension API
			ref.setHref(ref.getHref().replace("admin/pvdcStorageProfile",
					"admin/extension/pvdcStorageProfile"));
			result = VMWProviderVdcStorageProfile
					.getVMWProviderVdcStorageProfileByReference(client, ref);
		}
		return result;
	}

	/**
	 * Overload of queryVApp that finds a vApp by org href and name instead of id. Both arguments
	 * must be non-empty or null is returned. The first matching reference is fetched as a full
	 * Vapp.
	 */
	public static Vapp queryVApp(VcloudClient client, String orgHref,
			String vAppName) throws VCloudException {
		Vapp result = null;
		if (orgHref != null && !orgHref.isEmpty() && vAppName != null
				&& !vAppName.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			List<Expression> expressionList = new ArrayList<Expression>();
			Expression expression = new Expression(QueryAdminVAppField.ORG,
					orgHref, ExpressionType.EQUALS);
			expressionList.add(expression);

			expression = new Expression(QueryAdminVAppField.NAME, vAppName,
					ExpressionType.EQUALS);

			expressionList.add(expression);

			// AND means a vApp with the same name in another org does not match.
			Filter filter = new Filter(FilterType.AND, expressionList);

			LinkedHashMap<QueryAdminVAppField, SortType> sortFields = new LinkedHashMap<QueryAdminVAppField, SortType>();
			sortFields.put(QueryAdminVAppField.NAME, SortType.SORT_ASC);

			QueryParams<QueryAdminVAppField> queryParams = new QueryParams<QueryAdminVAppField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			ReferenceResult referenceResult = queryService.queryReferences(
					QueryReferenceType.ADMINVAPP, queryParams);

			if (referenceResult != null
					&& referenceResult.getReferences() != null
					&& !referenceResult.getReferences().isEmpty()) {
				ReferenceType ref = referenceResult.getReferences().get(0);
				result = Vapp.getVappByReference(client, ref);
			}
		}
		return result;
	}

	/**
	 * Reaches the extension provider VDC through the same chain as
	 * getVmwProviderStorageProfilesOfVDC, so that chain is fetched again on each call. It then
	 * loads every host of the provider VDC, dropping any that come back null or without a
	 * resource.
	 */
	public static List<VMWHost> getESXHostsOfVDC(VcloudClient client, Vdc vdc)
			throws VCloudException {
		List<VMWHost> result = new ArrayList<VMWHost>();
		// TODO: Not efficient to query providerVdc again and again
		AdminVdc adminVdc = AdminVdc.getAdminVdcById(client,
				vdc.getResource().getId());
		ProviderVdc providerVdc = ProviderVdc.getProviderVdcByReference(client,
				adminVdc.getProviderVdcRef());
		VMWProviderVdc vmwPVdc = VMWProviderVdc.getVMWProviderVdcById(client,
				providerVdc.getResource().getId());
		VMWHost vmwHost;
		for (ReferenceType vmwHostRef : vmwPVdc.getVMWHostRefs()) {
			vmwHost = VMWHost.getVMWHostByReference(client, vmwHostRef);
			if (vmwHost != null && vmwHost.getResource() != null) {
				result.add(vmwHost);
			}
		}
		return result;
	}

	/**
	 * Returns the first host record whose id equals esxHostId, or null when the id is empty or
	 * nothing matches.
	 */
	public static QueryResultHostRecordType queryESXHost(VcloudClient client,
			String esxHostId) throws VCloudException {
		QueryResultHostRecordType result = null;
		if (esxHostId != null && !esxHostId.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(QueryHostField.ID, esxHostId,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryHostField, SortType> sortFields = new LinkedHashMap<QueryHostField, SortType>();
			sortFields.put(QueryHostField.NAME, SortType.SORT_ASC);

			QueryParams<QueryHostField> queryParams = new QueryParams<QueryHostField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			RecordResult<QueryResultHostRecordType> recordResult = queryService
					.queryRecords(QueryRecordType.HOST, queryParams);

			if (recordResult != null && recordResult.getRecords() != null
					&& !recordResult.getRecords().isEmpty()) {
				result = recordResult.getRecords().get(0);
			}
		}
		return result;
	}

	/**
	 * Queries admin org VDC records by id and returns the first, or null when the id is empty or
	 * nothing matches.
	 */
	public static QueryResultAdminVdcRecordType queryVDC(VcloudClient client,
			String vdcId) throws VCloudException {
		QueryResultAdminVdcRecordType result = null;
		if (vdcId != null && !vdcId.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(QueryAdminVdcField.ID, vdcId,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryHostField, SortType> sortFields = new LinkedHashMap<QueryHostField, SortType>();
			sortFields.put(QueryHostField.NAME, SortType.SORT_ASC);

			QueryParams<QueryHostField> queryParams = new QueryParams<QueryHostField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			RecordResult<QueryResultAdminVdcRecordType> recordResult = queryService
					.queryRecords(QueryRecordType.ADMINORGVDC, queryParams);

			if (recordResult != null && recordResult.getRecords() != null
					&& !recordResult.getRecords().isEmpty()) {
				result = recordResult.getRecords().get(0);
			}
		}
		return result;
	}
	
	/**
	 * Returns null, not an empty list, when orgHref is empty or no user matches, so callers must
	 * check for null. Only page 1 is read, so an org with more than 100 users yields only the 100
	 * that come first in ascending name order.
	 */
	public static List<QueryResultAdminUserRecordType> queryOrgUsers(VcloudClient client, String orgHref)
			throws VCloudException {
		List<QueryResultAdminUserRecordType> result = null;
		if (orgHref != null && !orgHref.isEmpty()) {
			ExtensionQueryService queryService = client
					.getVcloudAdminExtension().getExtensionQueryService();

			Expression expression = new Expression(QueryAdminUserField.ORG, orgHref,
					ExpressionType.EQUALS);

			Filter filter = new Filter(expression);

			LinkedHashMap<QueryAdminUserField, SortType> sortFields = new LinkedHashMap<QueryAdminUserField, SortType>();
			sortFields.put(QueryAdminUserField.NAME, SortType.SORT_ASC);

			QueryParams<QueryAdminUserField> queryParams = new QueryParams<QueryAdminUserField>();
			queryParams.setPageSize(100);
			queryParams.setPage(1);
			queryParams.setFilter(filter);
			queryParams.setSortFields(sortFields);

			RecordResult<QueryResultAdminUserRecordType> recordResult = queryService
					.queryRecords(QueryRecordType.ADMINUSER, queryParams);

			if (recordResult != null && recordResult.getRecords() != null
					&& !recordResult.getRecords().isEmpty()) {
				result = recordResult.getRecords();
			}
		}
		return result;
	}
}
