/*
 * Saves a vApp's state from vCloud to a set of files that share one base path, and loads them
 * back. The constructor fixes the base path. save fetches the vApp, its OVF, metadata, control
 * access and VDC through the client and writes each as XML, next to a session-info file. load
 * reads the session-info, vApp, metadata, control-access and VDC files back into the fields that
 * the getters expose. load reads no OVF file, and each of its reads fails on its own, so one
 * missing file does not stop the others.
 */
package com.ca.arcflash.ha.vcloudmanager.internal;

import com.ca.arcflash.ha.vcloudmanager.VCloudManagerError;
import com.ca.arcflash.ha.vcloudmanager.VCloudManagerException;
import com.ca.arcflash.ha.vcloudmanager.common.VAppSessionInfo;
import com.vmware.vcloud.api.rest.schema.ControlAccessParamsType;
import com.vmware.vcloud.api.rest.schema.MetadataType;
import com.vmware.vcloud.api.rest.schema.ObjectFactory;
import com.vmware.vcloud.api.rest.schema.VAppType;
import com.vmware.vcloud.api.rest.schema.VdcType;
import com.vmware.vcloud.sdk.JAXBUtil;
import com.vmware.vcloud.sdk.Metadata;
import com.vmware.vcloud.sdk.Vapp;
import com.vmware.vcloud.sdk.VcloudClient;
import com.vmware.vcloud.sdk.Vdc;
import com.vmware.vcloud.sdk.admin.extensions.VMWVimServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBElement;

import org.apache.log4j.Logger;

public class VAppSessionInfoManager {

	private static Logger logger = Logger.getLogger(VAppSessionInfoManager.class);

	/**
	 * File name used when the given path is a directory. The suffixes .vAppSessionInfo, .ovf,
	 * .metadata, .controlaccess and .vdc are appended to the resulting base path.
	 */
	private static final String VAppMetadata_XML = "VAppMetadata.XML";

	private String vAppInfoFilePath;

	private VAppType vAppType;
	private VdcType vdcType;
	private MetadataType metadataType;
	private ControlAccessParamsType controlAccessType;

	private VAppSessionInfo vAppSessionInfo;
	
	/**
	 * Protected, so only this package and subclasses can create one. A null or empty path is
	 * stored as null, and save then rejects it.
	 */
	protected VAppSessionInfoManager(String vAppInfoFilePath) {
		this.vAppInfoFilePath = getPath(vAppInfoFilePath);

		logger.debug(String.format("vAppInfoFilePath = %s", this.vAppInfoFilePath));
	}

	public VAppType getvAppType() {
		return vAppType;
	}

	public void setvAppType(VAppType vAppType) {
		this.vAppType = vAppType;
	}

	public VdcType getVdcType() {
		return vdcType;
	}

	public void setVdcType(VdcType vdcType) {
		this.vdcType = vdcType;
	}

	public MetadataType getMetadataType() {
		return metadataType;
	}

	public void setMetadataType(MetadataType metadataType) {
		this.metadataType = metadataType;
	}

	public ControlAccessParamsType getControlAccessType() {
		return controlAccessType;
	}

	public void setControlAccessType(ControlAccessParamsType controlAccessType) {
		this.controlAccessType = controlAccessType;
	}

	/**
	 * A directory gets the file name appended with the platform's separator: "/data" becomes
	 * "/data/VAppMetadata.XML". A path that is not an existing directory is used as given.
	 */
	private String getPath(String path) {
		String result = null;

		if (path != null && !path.isEmpty()) {
			File file = new File(path);

			if (file.isDirectory()) {
				result = new File(file, VAppMetadata_XML).getPath();
			}
			else {
				result = path;
			}
		}

		return result;
	}

	/**
	 * Each file is parsed in its own try block. A failed read is logged and leaves that field with
	 * the value it held before, not null; for example, a second load after the .vdc file is
	 * deleted keeps the VdcType from the first load.
	 */
	public void load() {

		String path = vAppInfoFilePath;

		try {
			
			File sessionInfoFile = new File(path+".vAppSessionInfo");
			vAppSessionInfo = JAXB.unmarshal(sessionInfoFile, VAppSessionInfo.class);
		}
		catch(Exception e) {
			logger.error(e);
		}

		try (FileInputStream fis = new FileInputStream(path)) {
			vAppType = (VAppType)JAXBUtil.unmarshallResource(fis);
		}
		catch(Exception e) {
			logger.error(e);
		}

		try (FileInputStream fis = new FileInputStream(path + ".metadata")) {
			metadataType = (MetadataType)JAXBUtil.unmarshallResource(fis);
		}
		catch(Exception e) {
			logger.error(e);
		}

		try (FileInputStream fis = new FileInputStream(path + ".controlaccess")) {
			controlAccessType = (ControlAccessParamsType)JAXBUtil.unmarshallResource(fis);
		}
		catch(Exception e) {
			logger.error(e);
		}

		try (FileInputStream fis = new FileInputStream(path + ".vdc")) {
			vdcType = (VdcType)JAXBUtil.unmarshallResource(fis);
		}
		catch(Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Rejects an empty vAppId or base path with INVALID_PARAMETER before touching the disk. Any
	 * later failure is logged and rethrown through VCloudManagerException.generate, and files
	 * written before the failure stay on disk.
	 */
	public void save(VcloudClient client, String vAppId) 
			throws VCloudManagerException {
		if (vAppId == null || vAppId.isEmpty() ||
				vAppInfoFilePath == null || vAppInfoFilePath.isEmpty()) {
			logger.error(VCloudManagerError.INVALID_PARAMETER);
			throw new VCloudManagerException(VCloudManagerError.INVALID_PARAMETER);
		}
		
		logger.debug(String.format("vAppId = %s, vAppInfoFilePath = %s",
				vAppId, vAppInfoFilePath));

		FileOutputStream fos = null;
		try {
			File xml = new File(vAppInfoFilePath);
			
			// Creates any missing parent directories so that the FileOutputStream calls below can
			// open their files.
			File path = xml.getAbsoluteFile().getParentFile();
			if (!path.exists()) {
			    path.mkdirs();
			} 

			// Removing the old base file first means that a failure before the vApp XML is written
			// leaves no base file from an earlier save.
			if (xml.exists()) {
				xml.delete();
			}
			
			//get VAppSessionInfo
			VAppSessionInfo vAppSessionInfo = createVAppSessionInfo(client, vAppId);
			// The session-info file goes to disk before any of the files in the write order listed
			// below.
			File sessionInfoFile =new File(xml+".vAppSessionInfo");
			JAXB.marshal(vAppSessionInfo, sessionInfoFile);
			
			
			// save VApp
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);

			VAppType vappType = vapp.getResource();

			ObjectFactory of = new ObjectFactory();
			// Wrapping the resource in a JAXBElement from the ObjectFactory supplies the root
			// element name that marshal needs. The metadata, control-access and VDC resources are
			// wrapped the same way.
			JAXBElement<VAppType> vAppElement = of.createVApp(vappType);


			String vAppTypeXML = JAXBUtil.marshal(vAppElement);

			// The write order is base, .ovf, .metadata, .controlaccess, .vdc; all are written as
			// UTF-8, the charset their XML declarations name.
			fos = new FileOutputStream(xml);            
			fos.write(vAppTypeXML.getBytes(StandardCharsets.UTF_8));
			fos.close();
						
			// save VApp Ovf
			String ovfXML = vapp.getOvfAsString();

			fos = new FileOutputStream(xml + ".ovf");            
			fos.write(ovfXML.getBytes(StandardCharsets.UTF_8));
			fos.close();		
			
			
			// save VApp Metadata
			Metadata metadata = vapp.getMetadata();
			String metadataXML = JAXBUtil.marshal(
					of.createMetadata(metadata.getResource()));

			fos = new FileOutputStream(xml + ".metadata");            
			fos.write(metadataXML.getBytes(StandardCharsets.UTF_8));
			fos.close();

			// save VApp ControlAccess
			ControlAccessParamsType controlAccessType = vapp.getControlAccess();
			String controlAccessXML = JAXBUtil.marshal(of.createControlAccessParams(controlAccessType));

			fos = new FileOutputStream(xml + ".controlaccess");            
			fos.write(controlAccessXML.getBytes(StandardCharsets.UTF_8));
			fos.close();

			// save VApp's VDC
			Vdc vdc = Vdc.getVdcByReference(client, vapp.getVdcReference());
			String vdcXML = JAXBUtil.marshal(of.createVdc(vdc.getResource()));

			fos = new FileOutputStream(xml + ".vdc");            
			fos.write(vdcXML.getBytes(StandardCharsets.UTF_8));
			fos.close();
		}
		catch (Exception e) {
			logger.error(String.format("Failed to save VApp info of vAppId = %s to vAppInfoFilePath = %s", 
					vAppId, vAppInfoFilePath), e);

			throw VCloudManagerException.generate(e);
		}
		finally {
			// A failed write leaves its stream open; closing a closed stream does nothing.
			try {
				if (fos != null) {
					fos.close();
				}
			}
			catch (IOException e) {
				logger.error(e);
			}
		}
	}
	
	public VAppSessionInfo getvAppSessionInfo() {
		return vAppSessionInfo;
	}

	public void setvAppSessionInfo(VAppSessionInfo vAppSessionInfo) {
		this.vAppSessionInfo = vAppSessionInfo;
	}

	/**
	 * Fills the session info in two independent stages: first the vApp and VMs, then the VDC,
	 * vCenter, storage profiles and ESX hosts. A failure is logged and stops only its own stage,
	 * keeping what was set before it. For example, if the vCenter lookup fails, vdc is set while
	 * vCenter, the storage profiles and the ESX hosts stay null.
	 */
	protected VAppSessionInfo createVAppSessionInfo(VcloudClient client, 
			String vAppId) {
		VAppSessionInfo result = new VAppSessionInfo();
		
		try {
			result.setvApp(VCloudBrowser.getVApp(client, vAppId));
			result.setVmList(VCloudBrowser.getVMs(client, vAppId));
		}
		catch(Exception e) {
			logger.error(e);
		}
		
		try {
			Vapp vapp = VCloudBrowser.checkVApp(client, vAppId);
			Vdc vdc = Vdc.getVdcByReference(client, vapp.getVdcReference());
			String vdcId = vdc.getResource().getId();
			result.setVdc(VCloudBrowser.getVDC(client, vdcId));
			VMWVimServer vimServer = VCloudSDKHelper.getVCenterOfVdc(client, vdc);
			result.setvCenter(VCloudBrowser.getVCenter(client,
					vimServer.getResource().getId()));
			result.setStorageProfileList(VCloudBrowser.getStorageProfilesOfVDC(client, vdcId));
			result.setEsxHostList(VCloudBrowser.getESXHostsOfVDC(client, vdcId));
		}
		catch(Exception e) {
			logger.error(e);
		}
		
		return result;
	}
}
