/*
 * Runs a set of device and install checks and packs their outcomes into one bit mask. The
 * constructor overwrites the static label fields with localized strings, and runChecks overwrites
 * the static flag fields with single bits before any check reads them. Each private check returns
 * a CheckResult whose value is either zero or one flag. runChecks ORs these together with a
 * shifted debug state, a bit from comparing a file's decoded contents with a signature code, and
 * fixed high bits, then returns the mask.
 */
package app.tormetro.support;

import android.content.Context;
import android.os.Build;

import com.norritec.tormetro.Myapp;

import app.tormetro.R;

import java.io.File;
import java.util.ArrayList;

public class DeviceCheck {

    /**
     * These are starting values only; runChecks replaces each with a distinct power of two (bit 0
     * to bit 13) before the checks read them, so the mask bits never overlap.
     */
    public static long flag60001 = 60001L;
    public static long flag60002 = 60002L;
    public static long flag60003 = 60003L;
    public static long flag60004 = 60004L;
    public static long flag60005 = 60005L;
    public static long flag60006 = 60006L;
    public static long flag60007 = 60007L;
    public static long flag60008 = 60008L;
    public static long flag60009 = 60009L;
    public static long flag60010 = 60010L;
    public static long flag60011 = 60011L;
    public static long flag60012 = 60012L;
    public static long flag60013 = 60013L;
    public static long flag60014 = 60014L;


    /**
     * Defaults until a DeviceCheck is built; being static, each construction overwrites them for
     * every instance.
     */
    public static String product_label="Build_product";
    public static String fingerprint_label="Build_fingerprint";
    public static String manufacturer_label="Build_mfg";
    public static String model_label="Build_model";
    public static String hardware_label="Build_hw";
    public static String board_label="Build_board";
    public static String brand_label="Build_brand";
    public static String device_label="Build_device";
    public static String file_label="Build_file";
    public static String installer_label="Build_installer";


    public DeviceCheck(Context c) {
        product_label =c.getString(R.string.build_product);
        fingerprint_label =c.getString(R.string.build_fingerprint);
        manufacturer_label =c.getString(R.string.build_mfg);
        model_label =c.getString(R.string.build_model);
        hardware_label =c.getString(R.string.build_hw);
        board_label =c.getString(R.string.build_board);
        brand_label =c.getString(R.string.build_brand);
        device_label =c.getString(R.string.build_device);
        file_label =c.getString(R.string.build_file);
        installer_label =c.getString(R.string.build_installer);

    }

    /**
     * Tests Build properties in a fixed order and returns at the first match, so the result
     * carries at most one flag (bits 0 to 7); with no match the value stays zero and the label
     * empty.
     */
    private CheckResult checkBuildInfo() {
        CheckResult cr = new CheckResult();
        String target;
        target=Build.PRODUCT;
        if (target!=null)
        {
            // Match strings are built at run time by reversing literals; tests are case-sensitive
            // unless the value is lowercased first.
            String first = HashUtil.reverse("xobv");
            String second = HashUtil.reverse("kds");
            String third = HashUtil.reverse("xon");
            if (target.contains(first)||target.contains(second)|| target.contains(third))
            {
                cr.setResult(product_label, flag60001);
                return cr;
            }
        }

        target=Build.FINGERPRINT;
        if (target!=null)
        {
            String first = HashUtil.reverse("syek-tset");
            String second =  HashUtil.reverse("syek-ved");
            String third =  HashUtil.reverse("cireneg");
            // The first two literals must match at the end of the fingerprint, the third anywhere
            // in it.
            if (target.endsWith(first) || target.endsWith(second) || target.contains(third))
            {
                cr.setResult(fingerprint_label, flag60002);
                return cr;
            }
        }

        target = Build.MANUFACTURER;
        if (target!=null)
        {
            String first = HashUtil.reverse("noitomyneG");
            if (target.equals(first))
            {
                cr.setResult(manufacturer_label, flag60003);
                return cr;
            }
        }

        target = Build.MODEL;
        if (target!=null)
        {
            final String first = HashUtil.reverse("kds_elgoog");
            final String second = HashUtil.reverse("x4diord");
            final String third = HashUtil.reverse("rotalumE");
            String fourth = HashUtil.reverse("diordnA");
            // Only the second test lowercases the model, so it matches in any case; the others
            // need the exact case.
            if (target.contains(first) || target.toLowerCase().contains(second)
                    || target.contains(third)
                    || target.contains(fourth)
            )
            {
                cr.setResult(model_label,flag60004);
                return cr;
            }
        }

        target = Build.HARDWARE;
        if (target!=null)
        {
            String first = HashUtil.reverse("hsifdlog");
            String second = HashUtil.reverse("68xobv");
            String third = HashUtil.reverse("xon");
            if (target.contains(first)|| target.contains(second) ||
                    target.toLowerCase().contains(third))
            {
                cr.setResult(hardware_label,flag60005);
                return cr;
            }
        }

        target = Build.BOARD;
        if (target!=null)
        {
            if (target.contains(HashUtil.reverse("xon")))
            {
                cr.setResult(board_label,flag60006);
                return cr;
            }
        }

        target = Build.BRAND;
        if (target!=null)
        {
            if (target.contains(HashUtil.reverse("cireneg")))
            {
                cr.setResult(brand_label,flag60007);
                return cr;
            }
        }

        target = Build.DEVICE;
        if (target!=null)
        {
            if (target.contains(HashUtil.reverse("cireneg")))
            {
                cr.setResult(device_label,flag60008);
                return cr;
            }
        }
        return cr;
    }

    /**
     * Sets flag60009 (bit 8) if any listed path exists; the loop does not stop at a hit, but
     * repeated hits only set the same label and flag again, so several hits still give one bit.
     */
    private CheckResult checkRootFiles()
    {
        CheckResult cr = new CheckResult();

        String list[]={
                HashUtil.reverse("dyneg/tekcos/ved/"),
                HashUtil.reverse("dyneg_dnabesab/tekcos/ved/"),
                HashUtil.reverse("dumeq/tekcos/ved/"),
                HashUtil.reverse("epip_umeq/ved/"),
                HashUtil.reverse("cr.68x_diordna.dtneveu"),
                HashUtil.reverse("porp.68x"),
                HashUtil.reverse("cr.68x_MVtt.dtneveu"),
                HashUtil.reverse("cr.68x_MVtt.tini"),
                HashUtil.reverse("68x_MVtt.batsf"),
                HashUtil.reverse("68xobv.batsf"),
                HashUtil.reverse("cr.68xobv.tini"),
                HashUtil.reverse("cr.68xobv.dtneveu"),
                HashUtil.reverse("ydna.batsf"),
                HashUtil.reverse("cr.ydna.dtneveu"),
                HashUtil.reverse("xon.batsf"),
                HashUtil.reverse("cr.xon.tini"),
                HashUtil.reverse("cr.xon.dtneveu"),
        };

        for (int i=0;i<list.length;i++)
        {
            File f =new File(list[i]);
            if (f.exists())
            {
                cr.setResult(file_label, flag60009);
            }
        }

        return cr;
    }



    private CheckResult checkInstaller(Context context) {
        CheckResult cr = new CheckResult();
        // getInstallerPackageName can return null; mapping it to the text "null" keeps compareTo
        // from throwing and makes that case count as a mismatch.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        installer = (installer == null) ? "null":installer;

        String find= HashUtil.reverse("gnidnev.diordna.moc");
        // Any installer other than the expected package name, including none, sets flag60010 (bit
        // 9).
        if (installer.compareTo(find)!=0)
        {
            cr.setResult(installer_label, flag60010);
        }

        return cr;
    }


    public CheckResult runChecks(Context context, Myapp m, boolean demo) {
        // This must run before the checks below, since they copy these fields into their results;
        // the values are 1 << 0 through 1 << 13.
        flag60001 = 1l;
        flag60002 = 2l;
        flag60003 = 4l;
        flag60004 = 8l;
        flag60005 = 16l;
        flag60006 = 32l;
        flag60007 = 64l;
        flag60008 = 128l;
        flag60009 = 256l;
        flag60010 = 512l;
        flag60011 = 1024l;
        flag60012 = 2048l;
        flag60013 = 4096l;
        flag60014 = 8192l;

        CheckResult cr = new CheckResult();
        long errData=0;

        // In demo mode the installer check is skipped and errData stays zero; otherwise errData
        // starts from that check's value, hence plain assignment rather than OR.
        if (demo==false) {
            cr = checkInstaller(context);
            errData = cr.getValue();
        }

        cr = checkBuildInfo();
        errData |= cr.getValue();

        cr = checkRootFiles();
        errData |= cr.getValue();

        // The debug state is shifted into bit 10 and up, so a state of 1 sets 0x400, the same bit
        // as flag60011.
        errData |= DebugHelper.getDebugState(context) << 10;
        StringBuilder sb= new StringBuilder();

        ArrayList<String> filelist=new ArrayList<>();
        filelist.add( KeyedShiftCipher.decode("871xopbv.zhs"));
        String signPath = FileProcessor.processFiles(m, context, filelist);
        // readStatus is 0 on success, -2 if the file is missing (sb stays empty) and -4 on a read
        // error; decode turns an empty or too-short string into an empty sign.
        int readStatus = TextFileReader.readTextFile(context, sb, signPath);


        // trim drops the "\r\n" that readTextFile appends to each line, which decode would
        // otherwise treat as payload.
        String sign = KeyedShiftCipher.decode(sb.toString().trim());
        long signature = SignatureUtils.getSignatureCode(context.getPackageManager(), context.getPackageName(), sign);

        // bit 13 is set unless the read status plus the signature code is a multiple of 7
        if ((readStatus+signature) % 7 != 0)
        {
            // For example, readStatus 0 with signature 14 gives 14 % 7 = 0, so no bit; readStatus
            // -2 with signature 3 gives 1, so 0x2000 is set. The sum is a long and Java's % keeps
            // the dividend's sign.
            errData |= (0x2000);
        }

        // Bits 28 to 30 are always set, so the value is never zero and hasValue() is always true;
        // with no check triggered the result is 0x70000000.
        errData |= (0x70000000l);
        // cr is the object from checkRootFiles, so its label is whatever that check left (the file
        // label or empty); only the value is replaced.
        cr.setValue(errData);
        return cr;
    }
}
