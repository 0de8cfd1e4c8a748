#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): the part of an Android build
that Maven lacks.

- unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar
  and libs/*.jar go into target/classes (test AARs into target/test-classes);
- rewrites what Debian's aapt 10 (API 29) cannot read in the newer AAR resources (never the app's
  own res/): see ../shared/BUILD-FACTS.md;
- links src/main/res and every AAR's res with aapt against framework-res.apk into R.java for the
  app and every library package that has resources (target/generated-sources/r), and into the
  resource apk target/resources.ap_;
- writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and
  the resource apk are.
Usage: android_resources.py <project dir> <target dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.tellerex.shop'

root, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
unpacked = os.path.join(target, 'aar')


def framework_resources():
    """Public resources of API 29, as {'attr': {...}, 'color': {...}, ...}."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    found = {}
    for m in re.finditer(r'spec resource 0x\w+ android:([\w-]+)/(\w+): flags=0x(\w+)', out):
        if int(m.group(3), 16) & 0x40000000:
            found.setdefault(m.group(1), set()).add(m.group(2))
    return found


def unpack(aar, dest_classes):
    name = os.path.basename(aar)[:-4]
    where = os.path.join(unpacked, name)
    if not os.path.isdir(where):
        with zipfile.ZipFile(aar) as z:
            z.extractall(where)
    jars = [os.path.join(where, 'classes.jar')] + glob.glob(os.path.join(where, 'libs', '*.jar'))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') or not (entry.endswith('/') or entry.startswith('META-INF/')):
                        z.extract(entry, dest_classes)
    return where


ATTR_REF = re.compile(r'\?(?:android:attr/|android:)(\w+)')
FW_REF = re.compile(r'@android:(\w+)/(\w+)')


def rewrite_res(src, dest, fw, extra_attrs):
    """Copies an AAR's res/ to dest with the rewrites aapt 10 needs."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dest, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="\w+">.*?</macro>', '', text, flags=re.S)
            if rel.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

                def styleable_attr(m):
                    if m.group(1) in fw['attr']:
                        return m.group(0)
                    extra_attrs.add(m.group(1))
                    return '<attr name="android_%s"/>' % m.group(1)
                text = re.sub(r'<attr name="android:(\w+)"\s*/>', styleable_attr, text)
                text = re.sub(r'<attr name="android:(\w+)"\s*>\s*</attr>', styleable_attr, text)

                def item(m):
                    whole = m.group(0)
                    n = re.match(r'<item name="android:(\w+)"', whole)
                    if n and n.group(1) not in fw['attr']:
                        return ''
                    if any(a not in fw['attr'] for a in ATTR_REF.findall(whole)):
                        return ''
                    return whole
                text = re.sub(r'<item name="[^"]*"[^>]*>.*?</item>', item, text, flags=re.S)
            else:
                def attribute(m):
                    if m.group(1) not in fw['attr'] or any(a not in fw['attr'] for a in ATTR_REF.findall(m.group(0))):
                        return ''
                    return m.group(0)
                text = re.sub(r'\s+android:(\w+)="[^"]*"', attribute, text)
                text = re.sub(r'\s+\w+="\?android:attr/(\w+)"',
                              lambda m: m.group(0) if m.group(1) in fw['attr'] else '', text)
                if rel.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')

            def fw_ref(m):
                kind, name = m.group(1), m.group(2)
                if name in fw.get(kind, ()):
                    return m.group(0)
                return '#ff888888' if kind == 'color' else m.group(0)
            text = FW_REF.sub(fw_ref, text)
            open(d, 'w', encoding='utf-8').write(text)


def main():
    fw = framework_resources()
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages, extra_attrs = [], [], set()
    main_aars = sorted(glob.glob(os.path.join(target, 'aars', 'main', '*.aar')))
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, 'aars', 'test', '*.aar')))
                 if os.path.basename(a) not in {os.path.basename(m) for m in main_aars}]
    for aar in test_aars:
        unpack(aar, test_classes)
    for aar in main_aars:
        where = unpack(aar, classes)
        manifest = open(os.path.join(where, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([\w.]+)"', manifest).group(1)
        rtxt = os.path.join(where, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and package not in packages:
            packages.append(package)
        res = os.path.join(where, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(where, 'res-fixed')
            shutil.rmtree(fixed, ignore_errors=True)
            rewrite_res(res, fixed, fw, extra_attrs)
            res_dirs.append(fixed)
    compat = os.path.join(unpacked, '_compat', 'res', 'values')
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, 'attrs.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted(extra_attrs):
            # framework attributes newer than API 29, kept as private ones so the R fields stay
            f.write('    <attr name="android_%s" format="reference|color|float|dimension|integer|boolean|string"/>\n' % a)
        f.write('</resources>\n')
    res_dirs.append(os.path.dirname(compat))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-S', os.path.join(root, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in packages if p != APP_PACKAGE]
    cmd += ['-J', gen, '--extra-packages', ':'.join(extra), '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit('aapt failed')

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
