#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs onto the class path, makes the
resources with Debian's aapt 1 (R classes of every package, the resources apk) and writes the
config that Robolectric reads. Usage: prepare.py <project dir> <target dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP = 'es.welnonix.android'
OWN_PACKAGES = ['com.belrabex.mo', 'com.welnonix.common', 'sh.tyy.wheelpicker']


def unpack_aars(aar_dir, classes_dir, res_root):
    """Unzips each AAR's classes.jar and libs/*.jar into classes_dir; returns [(package, res dir)]."""
    out = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(res_root, name)
        stamp = os.path.join(dest, '.unpacked')
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
                shutil.rmtree(dest, ignore_errors=True)
                os.makedirs(dest)
                for entry in z.namelist():
                    if entry.startswith('res/') and not entry.endswith('/'):
                        z.extract(entry, dest)
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        jar = z.extract(entry, dest)
                        with zipfile.ZipFile(jar) as j:
                            for member in j.namelist():
                                if (not member.startswith('META-INF/') or member.startswith('META-INF/services/')
                                        or member.endswith('.kotlin_module')):
                                    j.extract(member, classes_dir)
                if os.path.isdir(os.path.join(dest, 'res')):
                    rewrite_res(os.path.join(dest, 'res'))
                open(stamp, 'w').close()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, 'res')
        out.append((package, res if os.path.isdir(res) else None))
    return out


def rewrite_res(res):
    """Makes resources written for aapt2 readable by aapt 1."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                   r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def stage_app_res(src, dest):
    """Copies the app's res; aapt 1 has no res/navigation, so graphs go to res/xml."""
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest)
    nav = os.path.join(dest, 'navigation')
    graphs = []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dest, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dest, 'xml', f))
            graphs.append(f[:-4])
        os.rmdir(nav)
    for f in glob.glob(os.path.join(dest, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        if '@navigation/' in s:
            open(f, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    return graphs


def ids_overlay(res_dirs, dest):
    """Declares every @id/x that any resource references (aapt 1 needs forward references declared)."""
    ids = set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            ids.update(re.findall(r'@(?:\+)?id/([A-Za-z0-9_.]+)', open(f, encoding='utf-8', errors='replace').read()))
    os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
    with open(os.path.join(dest, 'values', 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def write_r_classes(gen, graphs, packages):
    r_path = os.path.join(gen, *APP.split('.'), 'R.java')
    s = open(r_path, encoding='utf-8').read()
    s = s.replace('public static final class', 'public static class')
    xml_ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', s.split('public static class xml {')[1].split('}')[0])) if 'public static class xml {' in s else {}
    nav = ''.join(f'        public static final int {g}={xml_ids[g]};\n' for g in graphs if g in xml_ids)
    s = s.rstrip().rstrip('}') + '    public static class navigation {\n' + nav + '    }\n}\n'
    open(r_path, 'w', encoding='utf-8').write(s)
    inner = re.findall(r'public static class (\w+) \{', s)
    for package in sorted(set(packages) - {APP}):
        d = os.path.join(gen, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join(f'    public static class {c} extends {APP}.R.{c} {{}}\n' for c in inner)
        open(os.path.join(d, 'R.java'), 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = unpack_aars(os.path.join(target, 'aars'), classes, os.path.join(target, 'aar'))
    unpack_aars(os.path.join(target, 'aars-test'), test_classes, os.path.join(target, 'aar-test'))
    lib_res = [r for _, r in libs if r]
    with open(os.path.join(target, 'aar-res.txt'), 'w') as f:
        f.write(''.join(r + '\n' for r in lib_res))

    app_res = os.path.join(target, 'res-app')
    graphs = stage_app_res(os.path.join(base, 'src/main/res'), app_res)
    overlay = os.path.join(target, 'res-ids')
    ids_overlay([app_res] + lib_res, overlay)
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += ['-S', overlay, '-J', gen, '-F', apk]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'nothing matches overlay|^\s*$|^(Warning|warning): ')
    sys.stderr.write(''.join(l + '\n' for l in (run.stdout + run.stderr).splitlines() if not noise.search(l)))
    if run.returncode:
        sys.exit('aapt failed')
    write_r_classes(gen, graphs, [p for p, _ in libs] + OWN_PACKAGES)

    conf = os.path.join(test_classes, 'com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.join(base, "src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={apk}\nandroid_custom_package={APP}\n')


main()
