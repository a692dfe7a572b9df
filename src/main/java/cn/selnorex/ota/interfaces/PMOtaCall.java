package cn.selnorex.ota.interfaces;

/**
 * Firmware and image upgrades of the watch (implemented by MOta).
 */
public interface PMOtaCall {

    /** Upgrade of the connected watch from the files of a firmware package (empty paths are skipped). */
    void update(String appDatFile, String appFile, String appCfgDatFile, String appCfgFile,
                String ydDatFile, String ydFile, String customFaceFile, IUpdateProgressCallBack callBack);

    /** Same, for watches of the older Nordic generation. */
    void updateOldNordic(String appDatFile, String appFile, String appCfgDatFile, String appCfgFile,
                         String ydDatFile, String ydFile, String customFaceFile, IUpdateProgressCallBack callBack);

    /** Upgrade of the connected apollo watch: apollo image and init file, nordic config init file, other images, custom face image and init file. */
    void updateApollo(String apolloBin, String apolloDat, String nordicCfgDat, String[] nordicFiles,
                      String customFaceBin, String customFaceDat, IUpdateProgressCallBack callBack);

    /** Sends one image (4 address bytes, image, 8 trailer bytes) to the watch with this mac, connecting it first if needed. */
    void updateImage(String deviceAddress, byte[] address, byte[] image, byte[] trailer, IUpdateProgressCallBack callBack);
}
